/*
 * Keeps a pool of 256 sloped collision cells and tests a moving point against them. Each cell is a
 * rectangle split by a diagonal. recordEntry fills the next slot with the scene's triangle size, a
 * corner kind taken from its scope argument, an anchor position and a rise-over-run slope, then
 * advances entryCount. blocksMove walks slots 0 to entryCount - 1. For each cell that holds the
 * point, or whose vertical edge the sprite's width crosses, it picks a bounce direction from the
 * corner kind, the move direction, the incoming direction and the previous position. The bounce
 * itself goes into static fields of Constants; the return value only reports whether some cell was
 * hit.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;

public final class CollisionMap {
    public final LevelLayout scene;
    /**
     * Fixed capacity of 256. Every slot is built once in the constructor and later overwritten in
     * place by recordEntry, so filling slots allocates no new objects.
     */
    public final Tuning[] entries;
    /**
     * Number of filled slots, counted from index 0. blocksMove reads only this prefix, so slots
     * past it keep their constructor values and are ignored.
     */
    public int entryCount;

    /**
     * Fills every slot up front, so recordEntry and blocksMove can read any index below 256
     * without a null check. The scene is kept only for its triangleWidth and triangleHeight, which
     * recordEntry reads.
     */
    public CollisionMap(LevelLayout mHwScene) {
        Intrinsics.checkNotNullParameter(mHwScene, "mHwScene");
        this.scene = mHwScene;
        this.entries = new Tuning[256];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = new Tuning(0.0d, 0.0d, 0.0d, 7);
        }
    }

    /**
     * Returns true when at least one filled cell reports a hit. The loop has no break, so when
     * several cells hit, the last one in slot order decides Constants.bounceX and bounceY. Nothing
     * here resets bounced, bounceX, bounceY or blockTouched, so a call that hits nothing leaves
     * the values from an earlier call in place. dirX and dirY are the incoming direction, (prevX,
     * prevY) is the previous position and (cx, cy) is the current one.
     */
    public final boolean blocksMove(int cx, int cy, double dirX, double dirY, int prevX, int prevY, int spriteWidth, int direction) {
        ParameterChecksKt.requireNonZero(direction, "direction");
        boolean hit = false;
        int idx = 0;
        // The count is read once before the loop, so the loop covers the slots that were filled
        // when the call started.
        int count = this.entryCount;
        while (idx < count) {
            Tuning e = this.entries[idx];
            int ox = e.offsetX;
            int oy = e.offsetY;
            boolean entryHit = false;
            // The point and the cell's left edge are widened to double, so the slope products
            // below use fractional values. For example, slope 0.5 times an offset of 3 gives 1.5
            // rather than a truncated whole number.
            double pointX = cx;
            double cellX = ox;
            double cellWidth = e.width;
            // The containment test is half-open: the left and top edges belong to the cell, the
            // right and bottom edges do not. A point with cx == ox + width falls to the outside
            // branch.
            if (cx >= ox && pointX < cellX + cellWidth && cy >= oy && cy < oy + e.height) {
                // This flag is set for any point inside the cell's rectangle, even when the slope
                // test below finds no hit.
                Constants.blockTouched = true;
                // slopeHeight: the slope surface at this column, pointHeight: the point, both
                // measured up from the cell's bottom edge
                double slopeHeight = (e.corner != 4 && e.corner != 3) ? e.slope * (pointX - cellX) : -e.slope * (pointX - cellX) + e.height;
                // Worked example: width 32 and height 16 give slope 0.5. With cx - ox = 8 and
                // cy - oy = 10, slopeHeight is 4 (or 12 for corners 3 and 4, which add the height)
                // and pointHeight is 6.
                double pointHeight = e.height - (cy - oy);
                // Each of the four cases below pairs a solid side of the diagonal with its own
                // edge-strike directions. Case 0 and case 2 count points on or above the slope as
                // hits; case 1 and case 3 count points on or below it.
                int cornerIndex = KeyBuilder.ordinal(e.corner);
                if (cornerIndex == 0) {
                    // Last frame the cell's left edge lay strictly inside the sprite's width to
                    // the left of the point. A move of this direction then counts as striking that
                    // edge, ahead of the slope test.
                    if (direction == 3 && prevX - spriteWidth < ox && prevX > ox) {
                        // When dirX is exactly 0, the sign test yields -1, so a sprite with no
                        // horizontal motion is sent left.
                        Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 6 && prevX - spriteWidth < ox && prevX > ox) {
                        Constants.bounceX = 1.0d;
                        // The vertical part of this bounce comes from the cell's bounceDown field,
                        // which recordEntry never writes, so it keeps whatever value the slot
                        // already held.
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (pointHeight >= slopeHeight) {
                        // dirY and dirX are compared with exactly -1.0 and 1.0. Any other
                        // value, such as 0.999, skips these branches and reaches the later ones.
                        if (dirY == -1.0d) {
                            // If the previous position was left of the cell, the point came in
                            // across the vertical edge, not down the slope, so it is pushed
                            // straight up.
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                // With the adjusted slope above 1, y is pinned at -1 and x
                                // shrinks. An adjusted slope of 1.5 gives (0.5, -1).
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (dirY == 1.0d) {
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else {
                                Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (dirX != -1.0d) {
                            // Reached when dirY is neither -1 nor 1 and dirX is not -1. Whether
                            // prevY was already at or below the top edge (oy) picks a purely
                            // vertical push or a purely horizontal one.
                            if (prevY >= oy) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = dirY <= 0.0d ? -1.0d : 1.0d;
                            } else {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (prevY < oy) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (dirY <= 0.0d) {
                            if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope + e.slopeBias <= 1.0d) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = e.slope + e.slopeBias;
                        } else {
                            // This evaluates to (slope + slopeBias) - 2. A sum of 1.5 gives
                            // an x component of -0.5, with y pinned at 1.
                            Constants.bounceX = (e.slope + e.slopeBias) - 1.0d + -1.0d;
                            Constants.bounceY = 1.0d;
                        }
                        // bounced and entryHit are set only inside this branch. A point that is
                        // inside the rectangle but on the open side of the diagonal leaves
                        // Constants untouched, apart from blockTouched.
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 1) {
                    // This mirrors the left-edge case. The previous position was left of the right
                    // edge, and the sprite's width from it reaches or passes that edge.
                    if (direction == 1 && prevX < ox + cellWidth && prevX + spriteWidth >= ox + cellWidth) {
                        Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 5 && prevX < ox + cellWidth && prevX + spriteWidth >= ox + cellWidth) {
                        Constants.bounceX = -1.0d;
                        // This bounce takes its vertical part from bounceUp, where the left-edge
                        // case uses bounceDown.
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (pointHeight <= slopeHeight) {
                        if (dirY == -1.0d) {
                            // y grows downward here, because pointHeight falls as cy rises. So
                            // prevY >= oy + height means the previous position was at or below the
                            // cell's bottom edge, and the push is horizontal.
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (dirY == 1.0d) {
                            // A previous position at or right of the right edge means the point
                            // crossed that edge, so it is pushed straight down.
                            if (prevX >= ox + cellWidth) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = e.slope - e.slopeBias;
                            } else {
                                Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = 1.0d;
                            }
                        } else if (dirX == -1.0d) {
                            if (prevX >= ox + cellWidth) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = dirY <= 0.0d ? -1.0d : 1.0d;
                            } else {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (prevY >= oy + e.height) {
                            Constants.bounceX = 1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (dirY <= 0.0d) {
                            // This uses slope + slopeBias where the dirY == 1 branch uses slope -
                            // slopeBias, so the bias tilts the two directions opposite ways. slope
                            // 0.5 with bias 0.1 gives (1, -0.6) here.
                            if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope + e.slopeBias);
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope + e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope - e.slopeBias <= 1.0d) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = e.slope - e.slopeBias;
                        } else {
                            Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                            Constants.bounceY = 1.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 2) {
                    // Case 2 strikes the right edge on direction 4 or 5. It treats the region on
                    // or above the slope as solid, like case 0, but mirrored to the right side.
                    if (direction == 4 && prevX < ox + cellWidth && prevX + spriteWidth >= ox + cellWidth) {
                        Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 5 && prevX < ox + cellWidth && prevX + spriteWidth >= ox + cellWidth) {
                        Constants.bounceX = -1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (pointHeight >= slopeHeight) {
                        if (dirY == -1.0d) {
                            if (prevX >= ox + cellWidth) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                // This equals (slope - slopeBias) - 2, so an adjusted slope of 1.5
                                // gives (-0.5, -1).
                                Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (dirY == 1.0d) {
                            if (prevX >= ox + cellWidth) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else {
                                Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (dirX != -1.0d) {
                            // A previous position above the top edge gives a flat push to the
                            // right, ahead of the slope-based branches.
                            if (prevY < oy) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            } else if (dirY <= 0.0d) {
                                if (e.slope - e.slopeBias <= 1.0d) {
                                    Constants.bounceX = -1.0d;
                                    Constants.bounceY = -(e.slope - e.slopeBias);
                                } else {
                                    Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                    Constants.bounceY = -1.0d;
                                }
                            } else if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = e.slope + e.slopeBias;
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope + e.slopeBias) - 1.0d);
                                Constants.bounceY = 1.0d;
                            }
                        } else if (prevX >= ox + cellWidth) {
                            Constants.bounceX = 0.0d;
                            Constants.bounceY = dirY <= 0.0d ? -1.0d : 1.0d;
                        } else {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 3) {
                    // Case 3 strikes the left edge on direction 2 or 6. It treats the region on or
                    // below the slope as solid, like case 1.
                    if (direction == 2 && prevX - spriteWidth < ox && prevX > ox) {
                        Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 6 && prevX - spriteWidth < ox && prevX > ox) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (pointHeight <= slopeHeight) {
                        if (dirY == -1.0d) {
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = dirX <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (dirY == 1.0d) {
                            // A previous position left of the cell means the point crossed the
                            // left edge, so it is pushed straight down.
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = e.slope - e.slopeBias;
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = 1.0d;
                            }
                        } else if (dirX != -1.0d) {
                            // With dirX not -1, a previous position at or below the bottom edge
                            // gives a flat push to the right; otherwise the push is vertical with
                            // dirY's sign.
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = dirY <= 0.0d ? -1.0d : 1.0d;
                            }
                        } else if (prevY >= oy + e.height) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (dirY <= 0.0d) {
                            // The sign of dirY picks which biased slope applies: slope + slopeBias
                            // when dirY <= 0, slope - slopeBias otherwise.
                            if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = -(e.slope + e.slopeBias);
                            } else {
                                Constants.bounceX = (e.slope + e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope - e.slopeBias <= 1.0d) {
                            Constants.bounceX = 1.0d;
                            Constants.bounceY = e.slope - e.slopeBias;
                        } else {
                            Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                            Constants.bounceY = 1.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                }
            } else {
                // the point is outside the cell: check whether the sprite's width measured from cx
                // crosses its vertical edge
                int cornerIndex = KeyBuilder.ordinal(e.corner);
                // The same corner kinds are tested here, but each one uses only a single direction
                // and a single edge.
                if (cornerIndex == 0) {
                    // Unlike the inside branch, these checks use the current position cx. They
                    // fire only for direction 5 or 6, when the sprite's width measured from cx
                    // crosses the cell's vertical edge within its row span.
                    if (direction == 5 && cx < ox && cx + spriteWidth > ox && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = -1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 1) {
                    // The right-edge test is strict here (<) but non-strict (<=) for case 2 below.
                    // When cx - spriteWidth lands exactly on ox + width, case 2 hits and case 1
                    // does not.
                    if (direction == 6 && cx - spriteWidth < ox + cellWidth && cx >= ox + cellWidth && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 2) {
                    if (direction == 6 && cx - spriteWidth <= ox + cellWidth && cx >= ox + cellWidth && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cornerIndex == 3 && direction == 5 && cx < ox && cx + spriteWidth >= ox && cy >= oy && cy < oy + e.height) {
                    Constants.bounceX = -1.0d;
                    Constants.bounceY = e.bounceUp;
                    Constants.bounced = true;
                    entryHit = true;
                }
            }
            // hit only ever turns true, so one hit in any slot decides the result. Later slots are
            // still checked and can overwrite the bounce values.
            if (entryHit) {
                hit = true;
            }
            idx++;
        }
        return hit;
    }

    /**
     * Only the scope and the placement come from the arguments. Cell size is always the scene's
     * triangleWidth and triangleHeight; regionWidth and regionHeight only position the cell inside
     * the given region. scope must be nonzero, and scopes other than 1 to 4 leave the slot's
     * offsets unchanged.
     */
    public final void recordEntry(int regionX, int regionY, int regionWidth, int regionHeight, int scope) {
        ParameterChecksKt.requireNonZero(scope, "scope");
        this.entries[this.entryCount].width = this.scene.triangleWidth;
        this.entries[this.entryCount].height = this.scene.triangleHeight;
        // The raw scope value is stored as the corner. blocksMove compares it directly with 3 and
        // 4 for the slope formula and passes it to KeyBuilder.ordinal to pick the case.
        this.entries[this.entryCount].corner = scope;
        switch (scope) {
            case 1:
                // Scope 1 places the cell at the region's own origin, with no adjustment.
                this.entries[this.entryCount].offsetX = regionX;
                this.entries[this.entryCount].offsetY = regionY;
                break;
            case 2:
                // This anchors the cell at the region's far corner. regionX 100, regionWidth 64 and
                // triangleWidth 32 give 132, so the cell ends at 164, the region's right edge.
                this.entries[this.entryCount].offsetX = (regionX + regionWidth) - this.scene.triangleWidth;
                // The same rule applies on the y axis: regionY 40, regionHeight 48 and
                // triangleHeight 16 give 72, so the cell ends at 88.
                this.entries[this.entryCount].offsetY = (regionY + regionHeight) - this.scene.triangleHeight;
                break;
            case 3:
                // Scope 3 places the cell at the far x edge and the near y edge of the region.
                this.entries[this.entryCount].offsetX = (regionX + regionWidth) - this.scene.triangleWidth;
                this.entries[this.entryCount].offsetY = regionY;
                break;
            case 4:
                // Scope 4 places the cell at the near x edge and the far y edge, the mirror of
                // scope 3.
                this.entries[this.entryCount].offsetX = regionX;
                this.entries[this.entryCount].offsetY = (regionY + regionHeight) - this.scene.triangleHeight;
                break;
        }
        // The cast comes before the division, so height 16 over width 32 gives 0.5, not integer 0.
        // A triangleWidth of 0 would make the slope infinite, or NaN if the height is also 0.
        // slopeBias, bounceUp and bounceDown are not written here, so they keep the slot's earlier
        // values.
        this.entries[this.entryCount].slope = (double) this.scene.triangleHeight / this.scene.triangleWidth;
        // The count advances only after every field is written. blocksMove reads slots up to
        // entryCount, so it never includes a partly filled slot.
        this.entryCount++;
    }
}
