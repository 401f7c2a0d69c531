/*
 * Application base class that stores itself in a static field from its constructor, so static
 * helpers such as getContext, loadString and getDefaultPreferences can reach it from any class.
 * onCreate builds the navigation component from the subclass's createComponent, creates
 * ThemePreferences and loads two Roboto typefaces. applyTheme later picks a light or dark style
 * from the saved or default theme name. setupActivity swaps locale, fonts and layout direction for
 * the secondary brand. initialize must be called separately to create the network client,
 * licensing and InterAppCommunicator, and release closes the last two when they exist.
 */
package com.quateno.baselibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.view.View;

import com.quateno.baselibrary.abed.AppCommCallback;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.baselibrary.abed.InterAppCommunicator;
import com.quateno.baselibrary.abed.NavigationConfig;
import com.quateno.baselibrary.activation.LicenseManager;
import com.quateno.baselibrary.theme.ThemePreferences;
import com.quateno.baselibrary.ui.ToolbarPreferenceActivity;

import java.util.Locale;

public abstract class BaseApplication extends Application {
    /**
     * Assigned by the constructor; every static helper goes through it, so they throw
     * NullPointerException if called before Android creates the application object.
     */
    private static BaseApplication instance;
    /**
     * Slots 0 and 1 get Roboto Thin and Light in onCreate; applyLocaleAndFonts then overwrites
     * both slots with the Naskh font.
     */
    protected static Typeface[] typefaces = new Typeface[2];

    /**
     * Set once in onCreate from createComponent; getComponent returns null before that.
     */
    private static NavigationConfig appComponent;
    private static InterAppCommunicator sessionManager;
    /**
     * Created in onCreate; applyTheme dereferences it for toolbar activities, so calling
     * applyTheme earlier throws NullPointerException.
     */
    private static ThemePreferences themePreferences;

    /**
     * Created only by initialize; getClient returns null until then.
     */
    private com.squareup.u8d10.u8d20_2 networkClient;

    /**
     * Both are created on the first applyLocaleAndFonts call and reused afterwards, so a subclass
     * may preset them before setupActivity runs.
     */
    protected Locale locale = null;
    protected Configuration configuration = null;

    public BaseApplication() {
        BaseApplication.instance = this;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    public static String loadString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Locale, fonts and right-to-left layout are applied only when AppInfo.isSecondaryBrand() is true.
     * If the activity is null, the locale and fonts are still applied.
     */
    public static void setupActivity(Activity activity) {
        if (AppInfo.isSecondaryBrand()) {
            BaseApplication.getInstance().applyLocaleAndFonts();
            if (activity != null) {
                BaseApplication.getInstance().setRtlLayout(activity);
            }
        }
    }

    public static void applyTheme(Activity activity) {
        if (activity != null) {
            String theme = BaseApplication.getInstance().getThemeSetting();
            // Stays -1 for other activity types or when the name matches neither of the first two
            // Theme_Strings entries, and then the activity keeps its own theme.
            int resId = -1;
            if (activity instanceof ToolbarPreferenceActivity ||
                    activity instanceof BaseToolbarActivity) {
                // A stored theme choice overrides the application's default
                String savedTheme = themePreferences.getTheme();
                if (!savedTheme.equals("")) {
                    theme = savedTheme;
                }
                String[] spnTheme = getContext().getResources().getStringArray(ArrayResources.Theme_Strings);
                // Example: saved theme empty and getThemeSetting returning the same string as
                // spnTheme[1] gives StyleResources.Theme_Dark.
                if (theme.equals(spnTheme[0])) {
                    resId = StyleResources.Theme_Light;
                } else if (theme.equals(spnTheme[1])) {
                    resId = StyleResources.Theme_Dark;
                }
            }
            if (resId != -1) {
                activity.setTheme(resId);
            }
        }
    }

    public static Typeface[] getTypefaces() {
        // Returns the shared static array itself, so font changes made later by
        // applyLocaleAndFonts are seen by every holder of it.
        return getInstance().typefaces;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout(Activity activity) {
        // setLayoutDirection exists only from API 17, so older devices keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View decorView = activity.getWindow().getDecorView();
            int layoutDirection = View.LAYOUT_DIRECTION_RTL;
            decorView.setLayoutDirection(layoutDirection);
        }
    }

    public static com.squareup.u8d10.u8d20_2 getClient() {
        return getInstance().networkClient;
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public static void initialize() {
        // Order matters: the client is created and handed this application, then licensing and the
        // session manager start.
        getInstance().networkClient = new com.squareup.u8d10.u8d20_2(com.squareup.u8d10.u8d80.贠);
        getClient().贐(getInstance());
        LicenseManager.initialize();
        ((BaseApplication) getInstance()).initSessionManager();
    }

    public static void release() {
        // Each part is closed only if it exists, so release can run even when initialize never
        // did.
        if(LicenseManager.getInstance() != null) {
            LicenseManager.getInstance().release();
        }

        if(getInstance() != null) {
            if(getInstance().sessionManager != null) {
                getInstance().sessionManager.close();
            }
        }
    }

    public static NavigationConfig getComponent() {
        return appComponent;
    }

    private void initSessionManager() {
        // The callback body is empty, so received communications trigger no action in this class.
        sessionManager = new InterAppCommunicator(getContext(), new AppCommCallback() {
            @Override
            public void onAppCommReceived() {
            }
        });
    }

    private void applyLocaleAndFonts() {
        // Only the objects are cached; each call still sets the default locale, updates resources
        // and reloads both fonts from assets.
        if (locale == null) {
            locale = new Locale("fa", "IRN");
        }
        Locale.setDefault(locale);

        if (configuration == null) {
            configuration = new Configuration();
        }
        configuration.locale = locale;
        // Updating the application's Resources makes later getContext().getString lookups use this
        // locale.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        typefaces[0] = Typeface.createFromAsset(getAssets(),
                "fonts/DroidNaskhModified.ttf");
        typefaces[1] = Typeface.createFromAsset(getAssets(),
                "fonts/DroidNaskhModified.ttf");
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded on older platforms.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LicenseManager.initialize();

        appComponent = createComponent();
        themePreferences = new ThemePreferences(getDefaultPreferences());
        typefaces[0] = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Thin.ttf");
        typefaces[1] = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");
    }

    public abstract NavigationConfig createComponent();

    /**
     * Default theme name, used by applyTheme when ThemePreferences holds an empty string; it
     * should equal one of the first two Theme_Strings entries to take effect.
     */
    public abstract String getThemeSetting();
}
