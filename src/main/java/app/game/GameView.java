/*
 * Turns drawable resource ids into ready drawing helpers for the whole game: status icons,
 * two-image buttons, frame animations, effects, borders, path tiles and menu backgrounds. The
 * single constructor does all the work once. It creates each helper from the given Resources and
 * passes every one of them the same CanvasHolder, so they share one holder rather than each owning
 * its own. Fields are public and final, and callers read them directly; ButtonGroup, for instance,
 * takes a GameView as its owner and wraps replayButton, nextButton and mainMenuButton. No other
 * methods exist, so this class has no later loading or release step.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.lannorel.cybercityhero.R;

/**
 * Renaming or removing a field here also breaks any code that reads it, such as ButtonGroup for
 * the three buttons it wraps. Because every field is final, no caller can swap in another helper
 * after construction.
 */
public final class GameView {
    /**
     * Set by a field initializer, which Java runs before the constructor body, so canvasHolder is
     * already non-null when every helper in the constructor receives it. Moving this assignment
     * into the constructor would mean placing it before all the others.
     */
    public final CanvasHolder canvasHolder = new CanvasHolder(new Canvas());
    /**
     * Receives the display density and the holder but not the Resources object, so, unlike the
     * sprite helpers, it gets no drawable ids from this class.
     */
    public final TextRenderer textRenderer;

    public final LevelLayout levelLayout;

    public final Sprite stateLevelIcon;
    public final Sprite stateCoinIcon;
    public final Sprite stateEnemyIcon;
    public final Sprite stateDigitalCopyIcon;
    /**
     * Its constructor gets resources, the holder and the two ints 0 and 4, but no drawable id, so
     * which images it uses is not chosen in this class.
     */
    public final DigitSprites digitSprites;
    public final ButtonView pauseButton;
    public final Sprite joystickSprite;
    public final FourFrameSprite fireEffect;
    public final ButtonView analyzerButton;
    /**
     * Six ego fields cover three actions, wait, walk and fight, on two axes. No field exists for a
     * single direction, because each object already holds both directions of its axis.
     */
    public final TwoFrameSprite egoWaitUpDownAnimation;
    public final TwoFrameSprite egoWalkUpDownAnimation;
    public final TwoFrameSprite egoFightUpDownAnimation;
    public final TwoFrameSprite egoWaitLeftRightAnimation;
    public final TwoFrameSprite egoWalkLeftRightAnimation;
    public final TwoFrameSprite egoFightLeftRightAnimation;

    public final EgoLifeBar egoLifeBar;
    public final EnemyLifeBar enemyLifeBar;
    /**
     * The suffix 1 to 8 matches the drawable prefixes e1 to e8. Each enemy has one walk and one
     * fight field.
     */
    public final FrameAnimation enemy1WalkAnimation;
    public final FrameAnimation enemy2WalkAnimation;
    public final FrameAnimation enemy3WalkAnimation;
    public final FrameAnimation enemy4WalkAnimation;
    public final FrameAnimation enemy5WalkAnimation;
    public final FrameAnimation enemy6WalkAnimation;
    public final FrameAnimation enemy7WalkAnimation;
    public final FrameAnimation enemy8WalkAnimation;
    public final FrameAnimation enemy1FightAnimation;
    public final FrameAnimation enemy2FightAnimation;
    public final FrameAnimation enemy3FightAnimation;
    public final FrameAnimation enemy4FightAnimation;
    public final FrameAnimation enemy5FightAnimation;
    public final FrameAnimation enemy6FightAnimation;
    public final FrameAnimation enemy7FightAnimation;
    public final FrameAnimation enemy8FightAnimation;
    /**
     * Eight chalice animations, numbered to match the drawables item_chalice_1a through
     * item_chalice_8b.
     */
    public final FrameAnimation chalice1Animation;
    public final FrameAnimation chalice2Animation;
    public final FrameAnimation chalice3Animation;
    public final FrameAnimation chalice4Animation;
    public final FrameAnimation chalice5Animation;
    public final FrameAnimation chalice6Animation;
    public final FrameAnimation chalice7Animation;
    public final FrameAnimation chalice8Animation;
    /**
     * Two-frame item animations. They are separate objects from coinsEffect and copyEffect, which
     * load their own fx_ drawables with four frames each.
     */
    public final FrameAnimation coinAnimation;
    public final FrameAnimation copyAnimation;
    /**
     * Each arrow direction is its own FrameAnimation, unlike the ego, whose two directions per
     * axis share one TwoFrameSprite.
     */
    public final FrameAnimation arrowLeftAnimation;
    public final FrameAnimation arrowRightAnimation;
    public final FrameAnimation arrowUpAnimation;
    public final FrameAnimation arrowDownAnimation;
    /**
     * Fields ending in Behind and Front come in pairs built from identical frames. The remaining
     * effects have a single object each.
     */
    public final FourFrameSprite lightningBehindEffect;
    public final FourFrameSprite lightningFrontEffect;
    public final FourFrameSprite defeatedBehindEffect;
    public final FourFrameSprite defeatedFrontEffect;
    public final FourFrameSprite energyEffect;
    public final FourFrameSprite coinsEffect;
    public final FourFrameSprite copyEffect;
    public final FourFrameSprite attackedBehindEffect;
    public final FourFrameSprite attackedFrontEffect;
    public final FourFrameSprite gameOverEffect;
    /**
     * Each horizontal border has a Shadow counterpart loaded from its own drawable, while the two
     * vertical borders have none.
     */
    public final Sprite borderVerticalLeft;
    public final Sprite borderVerticalRight;
    public final Sprite borderTopHorizontal;
    public final Sprite borderTopHorizontalShadow;
    public final Sprite borderBottomHorizontal;
    public final Sprite borderBottomHorizontalShadow;
    /**
     * The five path pieces and menuBackground are the only Background fields. Each combines two
     * drawables, where a Sprite takes one.
     */
    public final Background pathHorizontal;

    public final Background pathHorizontalBorder;

    public final Background pathCorner;

    public final Background pathVertical;

    public final Background pathVerticalBorder;

    /**
     * A one-drawable Sprite, unlike menuBackground, which is a two-drawable Background.
     */
    public final Sprite levelsBackground;
    public final ButtonView backButton;
    /**
     * One field per level, numbered 1 to 16. Another level would need a new field, a matching
     * assignment in the constructor, and its own b_level_N_d and b_level_N_p drawables.
     */
    public final ButtonView level1Button;
    public final ButtonView level2Button;
    public final ButtonView level3Button;
    public final ButtonView level4Button;
    public final ButtonView level5Button;
    public final ButtonView level6Button;
    public final ButtonView level7Button;
    public final ButtonView level8Button;
    public final ButtonView level9Button;
    public final ButtonView level10Button;
    public final ButtonView level11Button;
    public final ButtonView level12Button;
    public final ButtonView level13Button;
    public final ButtonView level14Button;
    public final ButtonView level15Button;
    public final ButtonView level16Button;
    public final Background menuBackground;
    public final Sprite gameNameTitle;
    public final Sprite nextBackground;
    public final Sprite optionsBackground;
    public final Sprite replayBackground;
    public final Sprite resetBackground;
    public final Sprite adBackground;
    public final ButtonView playButton;
    public final ButtonView levelsButton;
    public final ButtonView websiteButton;
    /**
     * ButtonGroup wraps these three as its top, middle and bottom buttons, passing 3, 4 and 13 in
     * turn.
     */
    public final ButtonView replayButton;
    public final ButtonView nextButton;
    public final ButtonView mainMenuButton;
    /**
     * Music and sound each have separate on and off objects. Nothing in this class records which
     * one is current.
     */
    public final ButtonView musicOnButton;
    public final ButtonView musicOffButton;
    public final ButtonView soundOnButton;
    public final ButtonView soundOffButton;
    public final ButtonView resumeButton;
    public final ButtonView resetButton;
    public final ButtonView yesButton;
    public final ButtonView noButton;
    /**
     * Distinct from analyzerButton despite the similar name: this one loads the b_analyze
     * drawables and the other loads the b_analyzer ones, so check which one a caller means.
     */
    public final ButtonView analyzeButton;

    /**
     * Assigns each final field exactly once, so a new field needs an assignment here or the class
     * will not compile. Each object depends only on resources and canvasHolder. That is why the
     * assignment order may differ from the declaration order, as nextBackground and
     * optionsBackground already do. An exception from any constructor here propagates, and no
     * GameView is produced.
     */
    public GameView(Resources resources) {
        // Density is the display's scale factor against a baseline screen, for example 2.0 where a
        // screen has twice the baseline pixel density. It is read here and read again for
        // LevelLayout in the next assignment.
        this.textRenderer = new TextRenderer(resources.getDisplayMetrics().density, canvasHolder);
        // LevelLayout is the only helper here given both the resources and the density, besides the
        // canvas holder.
        this.levelLayout = new LevelLayout(resources, resources.getDisplayMetrics().density, canvasHolder);
        // The four status icons each load one drawable, in the same order in which they are
        // declared.
        this.stateLevelIcon = new Sprite(resources, R.drawable.state_level, canvasHolder);
        this.stateCoinIcon = new Sprite(resources, R.drawable.state_coin, canvasHolder);
        this.stateEnemyIcon = new Sprite(resources, R.drawable.state_enemy, canvasHolder);
        this.stateDigitalCopyIcon = new Sprite(resources, R.drawable.state_digitalcopy, canvasHolder);
        this.digitSprites = new DigitSprites(resources, canvasHolder, 0, 4);
        // Every ButtonView takes two drawables in the same order: the one ending in _d, then the
        // one ending in _p. New buttons should keep that order to match all the others here.
        this.pauseButton = new ButtonView(resources, R.drawable.b_pause_d, R.drawable.b_pause_p, canvasHolder);
        this.joystickSprite = new Sprite(resources, R.drawable.c_joystick, canvasHolder);
        // A FourFrameSprite gets its four drawables in their numbered order, 1 to 4, followed by
        // the holder. Every effect below follows the same pattern.
        this.fireEffect = new FourFrameSprite(resources, R.drawable.c_fire_1, R.drawable.c_fire_2, R.drawable.c_fire_3, R.drawable.c_fire_4, canvasHolder);
        this.analyzerButton = new ButtonView(resources, R.drawable.b_analyzer_d, R.drawable.b_analyzer_p, canvasHolder);
        // Each UpDown animation takes four frames: two up frames, then two down frames. The
        // LeftRight variants below likewise take two left frames, then two right frames.
        this.egoWaitUpDownAnimation = new TwoFrameSprite(resources, R.drawable.ego_up_wait_1, R.drawable.ego_up_wait_2, R.drawable.ego_down_wait_1, R.drawable.ego_down_wait_2, canvasHolder);
        this.egoWalkUpDownAnimation = new TwoFrameSprite(resources, R.drawable.ego_up_walk_1, R.drawable.ego_up_walk_2, R.drawable.ego_down_walk_1, R.drawable.ego_down_walk_2, canvasHolder);
        this.egoFightUpDownAnimation = new TwoFrameSprite(resources, R.drawable.ego_up_fight_1, R.drawable.ego_up_fight_2, R.drawable.ego_down_fight_1, R.drawable.ego_down_fight_2, canvasHolder);
        this.egoWaitLeftRightAnimation = new TwoFrameSprite(resources, R.drawable.ego_left_wait_1, R.drawable.ego_left_wait_2, R.drawable.ego_right_wait_1, R.drawable.ego_right_wait_2, canvasHolder);
        this.egoWalkLeftRightAnimation = new TwoFrameSprite(resources, R.drawable.ego_left_walk_1, R.drawable.ego_left_walk_2, R.drawable.ego_right_walk_1, R.drawable.ego_right_walk_2, canvasHolder);
        this.egoFightLeftRightAnimation = new TwoFrameSprite(resources, R.drawable.ego_left_fight_1, R.drawable.ego_left_fight_2, R.drawable.ego_right_fight_1, R.drawable.ego_right_fight_2, canvasHolder);
        // Like DigitSprites, TextRenderer and LevelLayout, both life bars are built without any
        // drawable id from this class.
        this.egoLifeBar = new EgoLifeBar(resources, canvasHolder);
        this.enemyLifeBar = new EnemyLifeBar(resources, canvasHolder);
        // Only the down-facing frames of each enemy are loaded, two per animation. The enemy
        // fields therefore carry no facing choice the way the ego's UpDown and LeftRight objects
        // do.
        this.enemy1WalkAnimation = new FrameAnimation(resources, R.drawable.e1_down_walk_1, R.drawable.e1_down_walk_2, canvasHolder);
        this.enemy2WalkAnimation = new FrameAnimation(resources, R.drawable.e2_down_walk_1, R.drawable.e2_down_walk_2, canvasHolder);
        this.enemy3WalkAnimation = new FrameAnimation(resources, R.drawable.e3_down_walk_1, R.drawable.e3_down_walk_2, canvasHolder);
        this.enemy4WalkAnimation = new FrameAnimation(resources, R.drawable.e4_down_walk_1, R.drawable.e4_down_walk_2, canvasHolder);
        this.enemy5WalkAnimation = new FrameAnimation(resources, R.drawable.e5_down_walk_1, R.drawable.e5_down_walk_2, canvasHolder);
        this.enemy6WalkAnimation = new FrameAnimation(resources, R.drawable.e6_down_walk_1, R.drawable.e6_down_walk_2, canvasHolder);
        this.enemy7WalkAnimation = new FrameAnimation(resources, R.drawable.e7_down_walk_1, R.drawable.e7_down_walk_2, canvasHolder);
        this.enemy8WalkAnimation = new FrameAnimation(resources, R.drawable.e8_down_walk_1, R.drawable.e8_down_walk_2, canvasHolder);
        // Fight animations repeat the walk pattern for each enemy, with fight in place of walk in
        // each drawable name.
        this.enemy1FightAnimation = new FrameAnimation(resources, R.drawable.e1_down_fight_1, R.drawable.e1_down_fight_2, canvasHolder);
        this.enemy2FightAnimation = new FrameAnimation(resources, R.drawable.e2_down_fight_1, R.drawable.e2_down_fight_2, canvasHolder);
        this.enemy3FightAnimation = new FrameAnimation(resources, R.drawable.e3_down_fight_1, R.drawable.e3_down_fight_2, canvasHolder);
        this.enemy4FightAnimation = new FrameAnimation(resources, R.drawable.e4_down_fight_1, R.drawable.e4_down_fight_2, canvasHolder);
        this.enemy5FightAnimation = new FrameAnimation(resources, R.drawable.e5_down_fight_1, R.drawable.e5_down_fight_2, canvasHolder);
        this.enemy6FightAnimation = new FrameAnimation(resources, R.drawable.e6_down_fight_1, R.drawable.e6_down_fight_2, canvasHolder);
        this.enemy7FightAnimation = new FrameAnimation(resources, R.drawable.e7_down_fight_1, R.drawable.e7_down_fight_2, canvasHolder);
        this.enemy8FightAnimation = new FrameAnimation(resources, R.drawable.e8_down_fight_1, R.drawable.e8_down_fight_2, canvasHolder);
        // For chalices the two frames are marked a and b rather than 1 and 2.
        this.chalice1Animation = new FrameAnimation(resources, R.drawable.item_chalice_1a, R.drawable.item_chalice_1b, canvasHolder);
        this.chalice2Animation = new FrameAnimation(resources, R.drawable.item_chalice_2a, R.drawable.item_chalice_2b, canvasHolder);
        this.chalice3Animation = new FrameAnimation(resources, R.drawable.item_chalice_3a, R.drawable.item_chalice_3b, canvasHolder);
        this.chalice4Animation = new FrameAnimation(resources, R.drawable.item_chalice_4a, R.drawable.item_chalice_4b, canvasHolder);
        this.chalice5Animation = new FrameAnimation(resources, R.drawable.item_chalice_5a, R.drawable.item_chalice_5b, canvasHolder);
        this.chalice6Animation = new FrameAnimation(resources, R.drawable.item_chalice_6a, R.drawable.item_chalice_6b, canvasHolder);
        this.chalice7Animation = new FrameAnimation(resources, R.drawable.item_chalice_7a, R.drawable.item_chalice_7b, canvasHolder);
        this.chalice8Animation = new FrameAnimation(resources, R.drawable.item_chalice_8a, R.drawable.item_chalice_8b, canvasHolder);
        // coinAnimation and copyAnimation load item_ drawables, while coinsEffect and copyEffect
        // below load fx_ drawables with four frames each.
        this.coinAnimation = new FrameAnimation(resources, R.drawable.item_coin_1, R.drawable.item_coin_2, canvasHolder);
        this.copyAnimation = new FrameAnimation(resources, R.drawable.item_copy_1, R.drawable.item_copy_2, canvasHolder);
        // Each arrow direction loads its own two frames, numbered 1 and 2.
        this.arrowLeftAnimation = new FrameAnimation(resources, R.drawable.item_arrow_left_1, R.drawable.item_arrow_left_2, canvasHolder);
        this.arrowRightAnimation = new FrameAnimation(resources, R.drawable.item_arrow_right_1, R.drawable.item_arrow_right_2, canvasHolder);
        this.arrowUpAnimation = new FrameAnimation(resources, R.drawable.item_arrow_up_1, R.drawable.item_arrow_up_2, canvasHolder);
        this.arrowDownAnimation = new FrameAnimation(resources, R.drawable.item_arrow_down_1, R.drawable.item_arrow_down_2, canvasHolder);
        this.lightningBehindEffect = new FourFrameSprite(resources, R.drawable.fx_lightning_1, R.drawable.fx_lightning_2, R.drawable.fx_lightning_3, R.drawable.fx_lightning_4, canvasHolder);
        // Built from the same four drawables as lightningBehindEffect but as a separate object, so
        // the two fields never hold the same reference. The defeated and attacked effects are
        // paired the same way.
        this.lightningFrontEffect = new FourFrameSprite(resources, R.drawable.fx_lightning_1, R.drawable.fx_lightning_2, R.drawable.fx_lightning_3, R.drawable.fx_lightning_4, canvasHolder);
        this.defeatedBehindEffect = new FourFrameSprite(resources, R.drawable.fx_defeated_1, R.drawable.fx_defeated_2, R.drawable.fx_defeated_3, R.drawable.fx_defeated_4, canvasHolder);
        this.defeatedFrontEffect = new FourFrameSprite(resources, R.drawable.fx_defeated_1, R.drawable.fx_defeated_2, R.drawable.fx_defeated_3, R.drawable.fx_defeated_4, canvasHolder);
        // The energy, coins and copy effects have no Behind or Front twin, so each is a single
        // object.
        this.energyEffect = new FourFrameSprite(resources, R.drawable.fx_energy_1, R.drawable.fx_energy_2, R.drawable.fx_energy_3, R.drawable.fx_energy_4, canvasHolder);
        this.coinsEffect = new FourFrameSprite(resources, R.drawable.fx_coins_1, R.drawable.fx_coins_2, R.drawable.fx_coins_3, R.drawable.fx_coins_4, canvasHolder);
        this.copyEffect = new FourFrameSprite(resources, R.drawable.fx_copy_1, R.drawable.fx_copy_2, R.drawable.fx_copy_3, R.drawable.fx_copy_4, canvasHolder);
        this.attackedBehindEffect = new FourFrameSprite(resources, R.drawable.fx_attacked_1, R.drawable.fx_attacked_2, R.drawable.fx_attacked_3, R.drawable.fx_attacked_4, canvasHolder);
        this.attackedFrontEffect = new FourFrameSprite(resources, R.drawable.fx_attacked_1, R.drawable.fx_attacked_2, R.drawable.fx_attacked_3, R.drawable.fx_attacked_4, canvasHolder);
        // The last four-frame effect loaded; like the others, it takes frames 1 to 4 in order.
        this.gameOverEffect = new FourFrameSprite(resources, R.drawable.fx_gameover_1, R.drawable.fx_gameover_2, R.drawable.fx_gameover_3, R.drawable.fx_gameover_4, canvasHolder);
        // Each border piece loads one drawable. The two Shadow fields load drawables distinct from
        // those of the borders they accompany.
        this.borderVerticalLeft = new Sprite(resources, R.drawable.sc_border_vl, canvasHolder);
        this.borderVerticalRight = new Sprite(resources, R.drawable.sc_border_vr, canvasHolder);
        this.borderTopHorizontal = new Sprite(resources, R.drawable.sc_border_th, canvasHolder);
        this.borderTopHorizontalShadow = new Sprite(resources, R.drawable.sc_border_ths, canvasHolder);
        this.borderBottomHorizontal = new Sprite(resources, R.drawable.sc_border_bh, canvasHolder);
        this.borderBottomHorizontalShadow = new Sprite(resources, R.drawable.sc_border_bhs, canvasHolder);
        // Every Background takes a colour drawable first and a shape drawable second. All five
        // path pieces share path_color and differ only in shape.
        this.pathHorizontal = new Background(resources, R.drawable.path_color, R.drawable.path_h, canvasHolder);
        this.pathHorizontalBorder = new Background(resources, R.drawable.path_color, R.drawable.path_hb, canvasHolder);
        this.pathCorner = new Background(resources, R.drawable.path_color, R.drawable.path_corner, canvasHolder);
        this.pathVertical = new Background(resources, R.drawable.path_color, R.drawable.path_v, canvasHolder);
        this.pathVerticalBorder = new Background(resources, R.drawable.path_color, R.drawable.path_vb, canvasHolder);
        // Comes first among the level-select pieces, followed by backButton and then the sixteen
        // level buttons in numeric order.
        this.levelsBackground = new Sprite(resources, R.drawable.bg_levels, canvasHolder);
        this.backButton = new ButtonView(resources, R.drawable.b_back_d, R.drawable.b_back_p, canvasHolder);
        this.level1Button = new ButtonView(resources, R.drawable.b_level_1_d, R.drawable.b_level_1_p, canvasHolder);
        this.level2Button = new ButtonView(resources, R.drawable.b_level_2_d, R.drawable.b_level_2_p, canvasHolder);
        this.level3Button = new ButtonView(resources, R.drawable.b_level_3_d, R.drawable.b_level_3_p, canvasHolder);
        this.level4Button = new ButtonView(resources, R.drawable.b_level_4_d, R.drawable.b_level_4_p, canvasHolder);
        this.level5Button = new ButtonView(resources, R.drawable.b_level_5_d, R.drawable.b_level_5_p, canvasHolder);
        this.level6Button = new ButtonView(resources, R.drawable.b_level_6_d, R.drawable.b_level_6_p, canvasHolder);
        this.level7Button = new ButtonView(resources, R.drawable.b_level_7_d, R.drawable.b_level_7_p, canvasHolder);
        this.level8Button = new ButtonView(resources, R.drawable.b_level_8_d, R.drawable.b_level_8_p, canvasHolder);
        this.level9Button = new ButtonView(resources, R.drawable.b_level_9_d, R.drawable.b_level_9_p, canvasHolder);
        this.level10Button = new ButtonView(resources, R.drawable.b_level_10_d, R.drawable.b_level_10_p, canvasHolder);
        this.level11Button = new ButtonView(resources, R.drawable.b_level_11_d, R.drawable.b_level_11_p, canvasHolder);
        this.level12Button = new ButtonView(resources, R.drawable.b_level_12_d, R.drawable.b_level_12_p, canvasHolder);
        this.level13Button = new ButtonView(resources, R.drawable.b_level_13_d, R.drawable.b_level_13_p, canvasHolder);
        this.level14Button = new ButtonView(resources, R.drawable.b_level_14_d, R.drawable.b_level_14_p, canvasHolder);
        this.level15Button = new ButtonView(resources, R.drawable.b_level_15_d, R.drawable.b_level_15_p, canvasHolder);
        // The last level button; all sixteen use the same b_level_ name pattern with their own
        // number.
        this.level16Button = new ButtonView(resources, R.drawable.b_level_16_d, R.drawable.b_level_16_p, canvasHolder);
        // The menu background uses the same two-drawable Background form as the paths, with its
        // own colour drawable, bg_menu_color.
        this.menuBackground = new Background(resources, R.drawable.bg_menu_color, R.drawable.bg_menu, canvasHolder);
        // A single-drawable Sprite, like the state icons.
        this.gameNameTitle = new Sprite(resources, R.drawable.game_name, canvasHolder);
        // The three menu buttons, play, levels and website, each load their own _d and _p
        // drawables in the usual order.
        this.playButton = new ButtonView(resources, R.drawable.b_play_d, R.drawable.b_play_p, canvasHolder);
        this.levelsButton = new ButtonView(resources, R.drawable.b_levels_d, R.drawable.b_levels_p, canvasHolder);
        this.websiteButton = new ButtonView(resources, R.drawable.b_website_d, R.drawable.b_website_p, canvasHolder);
        this.nextBackground = new Sprite(resources, R.drawable.bg_next, canvasHolder);
        this.replayButton = new ButtonView(resources, R.drawable.b_replay_d, R.drawable.b_replay_p, canvasHolder);
        this.nextButton = new ButtonView(resources, R.drawable.b_next_d, R.drawable.b_next_p, canvasHolder);
        this.mainMenuButton = new ButtonView(resources, R.drawable.b_mainmenu_d, R.drawable.b_mainmenu_p, canvasHolder);
        this.optionsBackground = new Sprite(resources, R.drawable.bg_options, canvasHolder);
        // Music and sound each get an on and an off ButtonView, so four separate objects are
        // built.
        this.musicOnButton = new ButtonView(resources, R.drawable.b_musicon_d, R.drawable.b_musicon_p, canvasHolder);
        this.musicOffButton = new ButtonView(resources, R.drawable.b_musicoff_d, R.drawable.b_musicoff_p, canvasHolder);
        this.soundOnButton = new ButtonView(resources, R.drawable.b_soundon_d, R.drawable.b_soundon_p, canvasHolder);
        this.soundOffButton = new ButtonView(resources, R.drawable.b_soundoff_d, R.drawable.b_soundoff_p, canvasHolder);
        this.resumeButton = new ButtonView(resources, R.drawable.b_resume_d, R.drawable.b_resume_p, canvasHolder);
        this.resetButton = new ButtonView(resources, R.drawable.b_reset_d, R.drawable.b_reset_p, canvasHolder);
        // These two backgrounds and the yes and no buttons are loaded together; each background is
        // a single-drawable Sprite.
        this.replayBackground = new Sprite(resources, R.drawable.bg_replay, canvasHolder);
        this.resetBackground = new Sprite(resources, R.drawable.bg_reset, canvasHolder);
        this.yesButton = new ButtonView(resources, R.drawable.b_yes_d, R.drawable.b_yes_p, canvasHolder);
        this.noButton = new ButtonView(resources, R.drawable.b_no_d, R.drawable.b_no_p, canvasHolder);
        // A plain Sprite with one drawable, loaded near the end.
        this.adBackground = new Sprite(resources, R.drawable.bg_ad, canvasHolder);
        // The last assignment. Once the constructor returns, every public field holds a non-null
        // helper, since each is assigned the result of a new expression.
        this.analyzeButton = new ButtonView(resources, R.drawable.b_analyze_d, R.drawable.b_analyze_p, canvasHolder);
    }
}
