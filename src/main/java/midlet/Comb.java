/*
 * Runs the game's MIDlet lifecycle and an SMS payment flow. startApp launches an Assets instance
 * on the first call and calls showNextScreen on later calls, while initialize restores the saved
 * payment flags, loads the background and builds the shared menu screen and MainMenu. run needs
 * initialize to have created menuScreen: it shows the menu, then loops about every 80 ms, polling
 * the PaymentSession and ticking the menu. The static connected and purchased flags are shared
 * with the screens and saved as two booleans in the "smsstate" record store.
 */
package midlet;

import charge.PaymentSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import screens.Assets;
import screens.MainMenu;
import screens.SplashScreen;
import util.ResourceLoader;

public class Comb extends MIDlet implements Runnable
{
    public static Random   random = new Random();
    public static boolean  stopped;
    public static boolean  initialized;
    public static boolean  connected; //是否正在等待计费结果
    public static boolean  purchased; //是否已计费成功
    private static Assets  menuScreen   = null;
    private static MainMenu mainMenu     = null;
    public PaymentSession payment;
    /**
     * Counts status-11 results seen by the run loop; two are needed before purchased is set. It is
     * not saved, so each process starts again from zero.
     */
    public static byte     successCount = 0;
    Display                display;
    /**
     * Used only to tell the first startApp from later ones; it is incremented only on the first
     * path, so it stays at 1.
     */
    public static int      launchCount = 0;
 
	/**
	 * Each call replaces any earlier session in payment, and the run loop polls only the newest
	 * one.
	 */
	public final void startPayment() {
		payment = new PaymentSession("SMS_NUMBER", "BILLING_CODE");
		payment.start();
	}
    protected final void startApp()
    {

        if (launchCount == 0) {
            (new Assets(this,0)).launch();
            launchCount++;
        } else {
            showNextScreen();
        }
    }

    public final void showMainMenu() {
        Display.getDisplay(this).setCurrent(menuScreen);
        // Clearing suspended lets the run loop resume calling menuScreen.tick.
        Assets.suspended = false;
    }
    
    /**
     * destroyApp is called directly here because notifyDestroyed does not make the platform call
     * it.
     */
    public final void exit() {
        random = null;
        destroyApp(true);
        notifyDestroyed();
    }
    
    protected final void pauseApp() {
    	
    }
    
    protected final void destroyApp(boolean unconditional) {
        if (menuScreen != null) {
            menuScreen.release();
            menuScreen = null;
        }
        System.gc();
    }

    /**
     * The record holds exactly two bytes, connected then purchased. Record ID 1 is overwritten
     * once any record exists, otherwise the first record is added. Any exception is swallowed, so
     * the flags may go unsaved.
     */
    public final void saveState()
    {
        try {
            RecordStore store =RecordStore.openRecordStore("smsstate", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(byteOut);
            dataOut.writeBoolean(connected);
            dataOut.writeBoolean(purchased);
            byte[] data = byteOut.toByteArray();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            }else{
                store.addRecord(data, 0, data.length);
            }
            byteOut.close();
            store.closeRecordStore();
        } catch (Exception e){
            System.out.println("Can't save BBSGuan RMS");
        }
    }
    
    /**
     * If the store is empty, connected and purchased keep their current values; they are reset to
     * false only when a record exists but getNextRecordID is not above 1.
     */
    public final void loadState()
    {
    	System.out.println("\u0427\u0442\u0435\u043d\u0438\u0435 \u0434\u0430\u043d\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0435");
        try {
            RecordStore store =RecordStore.openRecordStore("smsstate", true);
            if (store.getNumRecords() > 0){
                ByteArrayInputStream byteIn = new ByteArrayInputStream(store.getRecord(1));
                DataInputStream dataIn = new DataInputStream(byteIn);
                if(store.getNextRecordID() > 1){
                    connected = dataIn.readBoolean();
                    purchased = dataIn.readBoolean();
                }else{
                	System.out.println("\u041d\u0435 \u0447\u0438\u0442\u0430\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435");
					connected = false;
					purchased  = false;
                }
                dataIn.close();
                byteIn.close();
            }
	        store.closeRecordStore();
        } catch (Exception e){
            System.out.println("Can't load BBS RMS");
        }
    }

    public final void run()
    {    	
        long t;
        menuScreen.prepare();        
        showMainMenu();
        // Frame pacing: if a pass took 30 ms the thread sleeps 50 ms; a pass of 80 ms or more runs
        // the next one without sleeping.
        while (!stopped)
        {
    		t = System.currentTimeMillis();

    			if (connected && payment != null) {

                // Example: the first status 11 sets successCount to 1 and shows the purchase
                // prompt again; the second sets it to 2, marks purchased, refreshes the menu and
                // saves the flags.
                if (payment.getStatus() == 11)
                {
					System.out.println("\u0421\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0443\u0441\u043f\u0435\u0448\u043d\u043e");
					successCount++;
                    connected = false;
                    Assets.hideProgress();
					if (successCount >= 2 )
					{
						purchased = true;
                        mainMenu.update();
						saveState();
					}else{
						//2次成功才可启动游戏
						Assets.showPurchasePrompt();
					}
                } else if (payment.getStatus() == 12) {
                    connected = false;
                    Assets.hideProgress();
                    Assets.showPurchaseFailed();

                }
            }
            // initialize leaves suspended set, so nothing ticks until showMainMenu clears it.
            if(!Assets.suspended && menuScreen != null)
            {
                menuScreen.tick();
            }
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed < 80)
            {
                try
                {
                    Thread.sleep(80 - elapsed);
                }
                catch (Exception e) {}
            }
        }
        exit();
    }

    /**
     * Loads the saved flags first so MainMenu sees the persisted purchased value. The background
     * is loaded only once, and each screen object is created only once even if this runs again.
     * suspended stays true until showMainMenu.
     */
    public void initialize()
    {
        loadState();
        String cid = System.getProperty("CID");
        if (cid != null) {
            try {
                Byte.parseByte(cid);
            } catch (Exception e) {
            }
        }
        System.out.println("Dance:" + Runtime.getRuntime().freeMemory());
		display = Display.getDisplay(this);
        if(Assets.background == null)
        {
            Assets.background = ResourceLoader.loadImage("back");
        }
        System.out.println("Dance:" + Runtime.getRuntime().freeMemory());
        if (menuScreen == null)
        {
            System.gc();
            menuScreen = new Assets(this);
        }
        if(mainMenu == null)
        {
            System.gc();
        	mainMenu = new MainMenu(this);
        }
        Assets.menu = mainMenu;
        System.out.println("Dance:" + Runtime.getRuntime().freeMemory());
        Assets.suspended = true;
    }
    
    /**
     * display is assigned in initialize, so the splash path expects initialize to have run
     * already.
     */
    public void showNextScreen()
    {
        if (!initialized)
        {
            SplashScreen splash = new SplashScreen(this);
            display.setCurrent(splash);
        }
        else
        {
			showMainMenu();
        }
    }

    public void onStart()
    {
		initialize();
    }

    public void onResume() {
        showNextScreen();
    }
}
