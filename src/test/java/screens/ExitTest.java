/*
 * Opens the exit dialog from menu item 4 and cancels it with its second item; reopened, firing at
 * once must stop the MIDlet, drop the screen stack and music, and unregister it.
 */
package screens;

import static org.junit.Assert.*;

import component.OptionsMenu;

import midlet.Comb;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends RunningMidlet
{
    @Test
    public void cancelClosesTheExitDialogAndOkEndsTheMidlet() throws Exception
    {
        select(4);
        assertEquals("To exit the game?", ((OptionsMenu)Assets.menu.currentScreen).title);
        press(RIGHT);
        press(FIRE);
        assertNull(Assets.menu.currentScreen);
        select(4);
        press(FIRE);
        assertTrue(Comb.stopped);
        assertNull(Assets.menu.screenStack);
        assertNull(Assets.music);
        assertNotSame(comb, MIDletBridge.getCurrentMIDlet());
    }
}
