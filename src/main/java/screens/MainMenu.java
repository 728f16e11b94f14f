/*
 * Draws the main menu, a five-entry selector whose index wraps at both ends, with a stack of
 * overlay screens (confirm dialog, sound options, help and about text) drawn and served on top of
 * it. handleEvent offers each event to the top overlay first, and then handles type-2 codes that
 * move or activate the selection. Activation posts type-5 commands through postEvent, and this
 * same method handles them by pushing or popping overlays or toggling sound. Entries 0 and 1 open
 * the purchase prompt until Comb.purchased is true. onEnter must run before handleEvent or paint,
 * because it creates screenStack.
 */
package screens;

import component.ConfirmDialog;
import component.InputEvent;
import component.OptionsMenu;
import component.Screen;
import component.TextScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import midlet.Comb;
import util.MusicPlayer;
import util.ResourceLoader;

public final class MainMenu extends Screen
{

    /**
     * Comb calls this after the second payment success; it only advances the animation frame
     * counter.
     */
    public final void update() {
        nextFrame();
    }
    
    /**
     * In the code shown, leftSelected and rightSelected are only read, by paint, to pick the
     * pressed arrow sprites.
     */
    boolean leftSelected;
    boolean rightSelected;
    /**
     * Stays within 0..4; the move cases wrap it at both ends.
     */
    int selectedIndex;
    static MusicPlayer music;
    Screen currentScreen;
    /**
     * The top element is always the same object as currentScreen, kept that way by pushScreen and
     * popScreen.
     */
    Vector screenStack;
    int frame;
    
    public MainMenu(Comb main)
    {
    }
    
    /**
     * Builds a new empty stack, which drops any open overlays, and closes the previous player
     * before creating the menu music. Playback starts only when soundLevel is non-zero.
     */
    public final void onEnter()
    {
        System.out.println("init");
        screenStack = new Vector();
        Assets.loadMenuImages();
        if(Assets.music != null)
            Assets.music.close();
        Assets.music = new MusicPlayer("/snd/menu.mid", -1);
        if(Assets.soundLevel != 0 && !Assets.music.isPlaying())
            Assets.music.play();
    }
    
    public final void resumeMusic()
    {
        if(music != null && !music.isPlaying())
            music.play();
    }
    
    public final boolean handleEvent(InputEvent e)
    {
        // An overlay that consumes the event stops the menu from also reacting to it.
        if(screenStack.size() > 0 && currentScreen != null)
            if(currentScreen.handleEvent(e))
                return true;
        if(e.type == 2)
        {
            switch (e.code)
            {
            case 5:
            case 15:
                // Moves back one entry, with 0 wrapping to 4.
                selectedIndex = selectedIndex != 0 ? selectedIndex - 1 : 4;
                resumeMusic();
                break;

            case 6:
            case 17:
                resumeMusic();
                switch (selectedIndex)
                {
                // Entries 0 and 1 both post command 133 and differ only in the Integer argument, 0
                // or 1.
                case 0:
                	System.out.println("Enter a new game smssend status:" + Comb.purchased);
                    if(!Comb.purchased)
                    {
                    	Assets.showPurchasePrompt();
                    } 
                    else 
                    {
                        postEvent(5, 133, new Integer(0));
                    }
                    break;

                case 1:
                    if(!Comb.purchased)
                    	Assets.showPurchasePrompt();
					else
						postEvent(5, 133, new Integer(1));
                    break;

                case 2:
                    postEvent(5, 514);
                    break;

                case 3:
                    postEvent(5, 519);
                    break;

                case 4:
                    // The dialog is four fifths of the screen width; for example, a width of 240
                    // gives 240 - 48 = 192. Command 515 closes it in this class, and 131 is not
                    // among the codes this method handles.
                    ConfirmDialog confirmDialog = new ConfirmDialog(width - width / 5);
                    confirmDialog.setTitle("To exit the game?");
                    confirmDialog.addItem(131, "OK");
                    confirmDialog.addItem(515, "Cancel");
                    pushScreen(confirmDialog);
                    break;
                }
                break;

            case 7:
            case 16:
                // Moves forward one entry, with 4 wrapping to 0.
                selectedIndex = selectedIndex != 4 ? selectedIndex + 1 : 0;
                resumeMusic();
                break;

            // The left soft key opens the sound settings.
            case 18:
                postEvent(5, 513);
                break;

            default:
                return false;
            }
            return true;
        }
        // Type-4 events are always consumed, with no action.
        if(e.type == 4)
            return true;
        if(e.type == 5)
        {
            switch (e.code)
            {
            case 513:
                OptionsMenu optionsMenu = new OptionsMenu();
                optionsMenu.setTitle("Sound settings");
                optionsMenu.addItem(517, "Audio: [".concat(Assets.soundLevel != 0 ? "Open" : "Guan").concat("]"));
                optionsMenu.addItem(516, "Back");
                pushScreen(optionsMenu);
                break;

            case 514:
                TextScreen helpScreen = new TextScreen();
                helpScreen.setSize(width, height);
                helpScreen.setTitle("Help");
                helpScreen.setStyle(Graphics.LEFT);
                String s;
                try
                {
                    // The help text is the resource "/s" decoded as UTF-8; if loading fails, the
                    // screen shows an empty text.
                    s = new String(ResourceLoader.loadBytes("/s", 0), "UTF-8");
                }
                catch(Exception ex)
                {
                    s = "";
                }
                helpScreen.setText(s);
                helpScreen.setBackground(Assets.background);
                // Both soft keys post 515, which pops this screen.
                helpScreen.setLeftCommand(515, null);
				helpScreen.setRightCommand(515, null);
                pushScreen(helpScreen);
                break;

            case 515:
            case 516:
                // popScreen calls onEnter on the revealed overlay again; with an empty stack the
                // menu itself is painted.
                popScreen();
                System.gc();
                break;

            case 517:
                // Toggles between 0 and 3. The cast holds because 517 comes only from the options
                // menu pushed for 513, whose item 0 is the audio label.
                Assets.soundLevel = Assets.soundLevel == 0 ? 3 : 0;
                ((OptionsMenu)currentScreen).setItem(0, "Audio: [".concat(Assets.soundLevel != 0 ? "Open" : "Guan").concat("]"));
                if(Assets.soundLevel != 0)
                    Assets.music.play();
                else
                    Assets.music.stop();
                break;

            case 519:
                TextScreen aboutScreen = new TextScreen();
                aboutScreen.setSize(width, height);
                aboutScreen.setTitle("Regarding");
                aboutScreen.setStyle(Graphics.LEFT);
                aboutScreen.setText("\u041f\u043e\u0437\u0434\u0440\u0430\u0432\u043b\u044f\u044e \u0432\u0441\u0435\u0445 \u0441 \u041d\u043e\u0432\u044b\u043c 2009 \u0433\u043e\u0434\u043e\u043c!");
                aboutScreen.setBackground(Assets.background);
                aboutScreen.setLeftCommand(515, null);
				aboutScreen.setRightCommand(515, null);
                pushScreen(aboutScreen);
                break;

            default:
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * onEnter runs before the screen is added to the stack; handleEvent and paint still check
     * currentScreen for null.
     */
    private void pushScreen(Screen c)
    {
        currentScreen = c;
        if(currentScreen != null)
            currentScreen.onEnter();
        screenStack.addElement(c);
    }
    
    /**
     * Returns false without changes when no overlay is open.
     */
    private boolean popScreen()
    {
        if(screenStack.size() > 0)
        {
            screenStack.removeElementAt(screenStack.size() - 1);
            if(screenStack.size() > 0)
                currentScreen = (Screen)screenStack.elementAt(screenStack.size() - 1);
            else
                currentScreen = null;
            if(currentScreen != null)
                currentScreen.onEnter();
            return true;
        } else
        {
            return false;
        }
    }
    
    /**
     * If the counter overflows past the int maximum it becomes negative and is reset to 0, so
     * frame % 2 in paint never gives a negative index.
     */
    public final void nextFrame()
    {
        frame++;
        if(frame < 0)
            frame = 0;
    }
    
    public final void paint(Graphics g)
    {
        // An open overlay replaces the whole menu drawing and does not advance the frame.
        if(screenStack.size() > 0 && currentScreen != null)
        {
        	currentScreen.paint(g);
        } else{
            Assets.loadMenuImages();
            if(Assets.background != null)
			    g.drawImage(Assets.background, 0, 0, Graphics.TOP|Graphics.LEFT);
            // frame % 2 alternates between the two menu frames on each paint, since paint itself
            // calls nextFrame.
            g.drawImage(Assets.menuFrames[frame % 2], 0, 0, Graphics.TOP|Graphics.LEFT);
            // The 108-pixel item strip is centred; "width - 108 >> 1" parses as (width - 108) >>
            // 1. For a width of 240 that gives x = 66, with the arrows at 41 and 174, all at
            // height - 40.
            Assets.menuItems.drawFrame(g, selectedIndex, width - 108 >> 1, height - 40);
            if(leftSelected)
                Assets.arrowsPressed.drawFrame(g, 0, (width - 108 >> 1) - 25, height - 40);
            else
                Assets.arrows.drawFrame(g, 0, (width - 108 >> 1) - 25, height - 40);
            if(rightSelected)
                Assets.arrowsPressed.drawFrame(g, 1, (width - 108 >> 1) + 108, height - 40);
            else
                Assets.arrows.drawFrame(g, 1, (width - 108 >> 1) + 108, height - 40);
            nextFrame();
        }
    }
    
    /**
     * After this, screenStack is null, so onEnter must run again before handleEvent or paint.
     */
    public final void destroy() {
        Assets.freeMenuImages();
        if(screenStack != null)
        {
            screenStack.removeAllElements();
            screenStack = null;
        }
        currentScreen = null;
        System.gc();
    }
}
