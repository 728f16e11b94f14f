package screens;

import component.ConfirmDialog;
import component.InputEvent;
import component.Screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import midlet.Comb;
import util.ImageStrip;
import util.MusicPlayer;
import util.ResourceLoader;

/**
 * The canvas that shows the main menu, with the images and the music the menu shares, and the
 * purchase overlays drawn over the menu. Keys become InputEvents of type 2 here, in one place;
 * each tick hands the menu the events queued before it and repaints.
 */
public final class Assets extends Canvas
{
    public static boolean     suspended;
    public static Image       background;
    public static MusicPlayer music;
    public static int         soundLevel = 3;
    public static Image[]     menuFrames;
    public static ImageStrip  menuItems;
    public static ImageStrip  arrows;
    public static ImageStrip  arrowsPressed;
    public static MainMenu    menu;
    // The purchase prompt, its progress or its failure; it gets the keys before the menu.
    static Screen overlay;
    private Comb midlet;

    public Assets(Comb midlet)
    {
        this.midlet = midlet;
    }

    /**
     * The instance that only launches the MIDlet; kind is not used.
     */
    public Assets(Comb midlet, int kind)
    {
        this(midlet);
    }

    /**
     * Builds the screens, shows the splash and starts the MIDlet's frame loop, which puts the
     * menu up.
     */
    public void launch()
    {
        midlet.onStart();
        midlet.showNextScreen();
        Comb.initialized = true;
        new Thread(midlet).start();
    }

    public void prepare()
    {
        menu.setSize(getWidth(), getHeight());
        menu.onEnter();
    }

    public void tick()
    {
        for (int n = Screen.events.size(); n > 0; n--)
        {
            InputEvent e = (InputEvent)Screen.events.elementAt(0);
            Screen.events.removeElementAt(0);
            dispatch(e);
        }
        repaint();
    }

    public void release()
    {
        menu.destroy();
        if (music != null)
        {
            music.close();
            music = null;
        }
    }

    protected void keyPressed(int keyCode)
    {
        int code = keyCode == KEY_NUM4 ? 5 : keyCode == KEY_NUM5 ? 6 : keyCode == KEY_NUM6 ? 7
                : keyCode == -6 ? 18 : keyCode == -7 ? 19 : 0;
        if (code == 0)
        {
            int action = getGameAction(keyCode);
            code = action == LEFT ? 15 : action == RIGHT ? 16 : action == FIRE ? 17 : 0;
        }
        dispatch(new InputEvent(2, code, null));
        repaint();
    }

    /**
     * Codes 518 (buy) and 515 (cancel) answer the purchase overlay; 131, which the menu leaves,
     * ends the frame loop.
     */
    private synchronized void dispatch(InputEvent e)
    {
        Screen top = overlay;
        if (top != null && e.type == 2)
        {
            top.handleEvent(e);
        }
        else if (top != null && e.type == 5 && (e.code == 515 || e.code == 518))
        {
            overlay = null;
            if (e.code == 518)
            {
                midlet.startPayment();
                Comb.connected = true;
                dialog("Sending SMS...");
            }
        }
        else if (!menu.handleEvent(e) && e.type == 5 && e.code == 131)
        {
            Comb.stopped = true;
        }
    }

    protected synchronized void paint(Graphics g)
    {
        menu.paint(g);
        Screen top = overlay;
        if (top != null)
            top.paint(g);
    }

    public static void loadMenuImages()
    {
        if (menuFrames != null)
            return;
        menuFrames = new Image[] { ResourceLoader.loadImage("menu0"), ResourceLoader.loadImage("menu1") };
        menuItems = new ImageStrip(ResourceLoader.loadImage("items"), 108);
        arrows = new ImageStrip(ResourceLoader.loadImage("arrows"), 25);
        arrowsPressed = new ImageStrip(ResourceLoader.loadImage("arrows_pressed"), 25);
    }

    public static void freeMenuImages()
    {
        menuFrames = null;
        menuItems = null;
        arrows = null;
        arrowsPressed = null;
    }

    public static void showPurchasePrompt()
    {
        ConfirmDialog prompt = dialog("Buy the game by SMS?");
        prompt.addItem(518, "OK");
        prompt.addItem(515, "Cancel");
    }

    public static void hideProgress()
    {
        overlay = null;
    }

    public static void showPurchaseFailed()
    {
        dialog("Purchase failed").addItem(515, "OK");
    }

    private static ConfirmDialog dialog(String title)
    {
        ConfirmDialog dialog = new ConfirmDialog(menu.width - menu.width / 5);
        dialog.setTitle(title);
        overlay = dialog;
        return dialog;
    }
}
