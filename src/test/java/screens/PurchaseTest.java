/*
 * Drives the SMS purchase on the running MIDlet: unpaid items open the buy prompt and its OK leads
 * to a failed answer, a paid session needs two answers before purchased is set and saved, and
 * purchased items post their index.
 */
package screens;

import static org.junit.Assert.*;

import charge.PaymentSession;
import component.InputEvent;
import component.OptionsMenu;
import component.Screen;

import midlet.Comb;

import org.junit.Test;

public class PurchaseTest extends RunningMidlet
{
    /**
     * A billing answer that only the tests give: paid.
     */
    static class PaidSession extends PaymentSession
    {
        PaidSession()
        {
            super("", "");
        }

        /**
         * Answers 11, the paid status, on every poll.
         */
        public int getStatus()
        {
            return 11;
        }
    }

    static String overlayTitle()
    {
        return Assets.overlay == null ? null : ((OptionsMenu)Assets.overlay).title;
    }

    @Test
    public void unpaidItemsShowThePromptAndTheBillingAnswersFailed() throws Exception
    {
        Comb.purchased = false;
        select(0);
        assertEquals("Buy the game by SMS?", overlayTitle());
        // Right then fire takes Cancel (515), which only drops the overlay.
        press(RIGHT);
        press(FIRE);
        assertNull(overlayTitle());
        select(1);
        // Firing on OK (518) starts the payment, which ends in the failed dialog.
        press(FIRE);
        assertEquals("Purchase failed", overlayTitle());
        assertFalse(Comb.connected);
        assertFalse(Comb.purchased);
        press(FIRE);
        assertNull(overlayTitle());
    }

    @Test
    public void theSecondPaidAnswerSetsPurchasedAndSavesIt() throws Exception
    {
        Comb.purchased = false;
        Comb.successCount = 0;
        comb.payment = new PaidSession();
        // Setting connected has the frame loop read the session's answer; the first paid one only
        // brings the prompt back.
        Comb.connected = true;
        Thread.sleep(400);
        assertFalse(Comb.purchased);
        assertEquals("Buy the game by SMS?", overlayTitle());
        Comb.connected = true;
        Thread.sleep(400);
        assertTrue(Comb.purchased);
        assertNull(overlayTitle());
        Comb.purchased = false;
        comb.loadState();
        assertTrue(Comb.purchased);
    }

    @Test
    public void purchasedItemsPostTheGameWithTheirIndex() throws Exception
    {
        Comb.purchased = true;
        // Suspending the loop keeps the events both selections post queued for the checks.
        Assets.suspended = true;
        Thread.sleep(200);
        Screen.events.removeAllElements();
        select(0);
        select(1);
        Assets.suspended = false;
        assertEquals(2, Screen.events.size());
        InputEvent newGame = (InputEvent)Screen.events.elementAt(0);
        assertEquals(5, newGame.type);
        assertEquals(133, newGame.code);
        assertEquals(new Integer(0), newGame.param);
        assertEquals(new Integer(1), ((InputEvent)Screen.events.elementAt(1)).param);
    }
}
