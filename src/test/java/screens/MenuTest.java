/*
 * Checks that start leaves the menu on a 176 by 176 canvas with images loaded, that arrow and
 * digit keys move the selection with wrapping, and that pause and restart bring the canvas back.
 */
package screens;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import midlet.Comb;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class MenuTest extends RunningMidlet
{
    @Test
    public void startPutsTheMenuUpOnTheCanvas()
    {
        assertTrue(Comb.initialized);
        assertTrue(display.getCurrent() instanceof Assets);
        assertEquals(176, Assets.menu.width);
        assertEquals(176, Assets.menu.height);
        assertNotNull(Assets.menuItems);
    }

    @Test
    public void keysMoveTheSelectedItemAndWrap() throws Exception
    {
        MainMenu menu = Assets.menu;
        menu.selectedIndex = 0;
        // Left from index 0 wraps to 4.
        press(LEFT);
        assertEquals(4, menu.selectedIndex);
        press(RIGHT);
        assertEquals(0, menu.selectedIndex);
        // The digits 4 and 6 step like left and right, as Assets maps them.
        press('6');
        assertEquals(1, menu.selectedIndex);
        press('4');
        press('4');
        assertEquals(4, menu.selectedIndex);
    }

    @Test
    public void resumeShowsTheMenuAgain() throws Exception
    {
        Displayable canvas = display.getCurrent();
        // A Form takes the display before the pause, so only the restart can bring the canvas
        // back.
        display.setCurrent(new Form("call"));
        MIDletAccess access = MIDletBridge.getMIDletAccess(comb);
        access.pauseApp();
        access.startApp();
        Thread.sleep(400);
        assertSame(canvas, display.getCurrent());
    }
}
