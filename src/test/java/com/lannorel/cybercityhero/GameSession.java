/*
 * Drives a launched game from a text script named by the system property script, writing
 * screenshots under the directory named by shots. Each line is split on whitespace; blank lines
 * and lines starting with # are skipped, a known first word calls the matching GameHost method
 * with integer arguments, and any other word throws. After each step the line is printed with the
 * host's status, or with stopped after a stop step.
 */
package com.lannorel.cybercityhero;

import android.view.MotionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs HwMain through a step script; started by RunGame, not by surefire (the name has no Test). */
@RunWith(RobolectricTestRunner.class)
public class GameSession {
    @Test
    public void play() throws Exception {
        File script = new File(System.getProperty("script", "scripts/example.txt"));
        File shots = new File(System.getProperty("shots", "target/screenshots"));
        List<String> lines = Files.readAllLines(script.toPath());
        GameHost host = new GameHost().launch();
        System.out.println("launch | " + host.status());
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            // A blank trimmed line splits into one empty word, hence the isEmpty check.
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "tap": host.tap(num(w, 1), num(w, 2)); break;
                case "down": host.touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2)); break;
                case "move": host.touch(MotionEvent.ACTION_MOVE, num(w, 1), num(w, 2)); break;
                case "up": host.touch(MotionEvent.ACTION_UP, num(w, 1), num(w, 2)); break;
                // The fifth number is the time in ms the drag is held before lifting.
                case "drag": host.drag(num(w, 1), num(w, 2), num(w, 3), num(w, 4), num(w, 5)); break;
                case "wait": host.advance(num(w, 1)); break;
                // The second word names the PNG; a shot line without it throws.
                case "shot": System.out.println("wrote " + host.shot(shots, w[1])); break;
                case "pause": host.pause(); break;
                case "resume": host.resume(); break;
                case "stop": host.stop(); break;
                case "restart": host.restart(); break;
                case "relaunch": host.relaunch(); break;
                case "recreate": host.recreate(); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            System.out.println(line.trim() + " | " + (w[0].equals("stop") ? "stopped" : host.status()));
        }
    }

    private static int num(String[] words, int index) {
        // A word that is not an integer throws NumberFormatException, and a missing one
        // ArrayIndexOutOfBoundsException, ending the session.
        return Integer.parseInt(words[index]);
    }
}
