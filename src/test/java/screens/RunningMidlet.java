package screens;

import javax.microedition.lcdui.Display;

import midlet.Comb;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet as the emulator does, once for each test class (each runs in a JVM of its
 * own), and presses the phone's keys on its display.
 */
public abstract class RunningMidlet
{
    static final int LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static Comb comb;
    static Display display;

    @BeforeClass
    public static void start() throws Exception
    {
        Headless.main(new String[] { "--appclassloader", "system", "midlet.Comb" });
        comb = (Comb)MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(comb);
        for (int i = 0; i < 50 && (Assets.suspended || !(display.getCurrent() instanceof Assets)); i++)
            Thread.sleep(100);
    }

    /**
     * Presses a key, then waits for the frame loop to hand on what the key posted.
     */
    static void press(int keyCode) throws InterruptedException
    {
        MIDletBridge.getMIDletAccess(comb).getDisplayAccess().keyPressed(keyCode);
        Thread.sleep(400);
    }

    static void select(int item) throws InterruptedException
    {
        Assets.menu.selectedIndex = item;
        press(FIRE);
    }
}
