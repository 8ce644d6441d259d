/*
 * Checks under Robolectric that the generated R class matches the packaged resources and the
 * manifest. Each ID should resolve back to its own name, and the application entry should point at
 * the expected label, icon, banner, theme and Play services version. Styled attributes and themes
 * are then resolved through the app context to confirm their values.
 */
package com.fenrabex.realcarparking.genetic;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.*;
import android.content.res.*;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // R.styleable is skipped because its fields are attribute arrays and indices rather than
        // resource IDs. For example, "pkg:style/Theme.IAPTheme" loses the part before the colon
        // and has dots turned into underscores, giving "style/Theme_IAPTheme".
        for (Class<?> type : R.class.getDeclaredClasses())
            if (type != R.styleable.class)
                for (Field f : type.getFields())
                    assertEquals(type.getSimpleName() + "/" + f.getName(),
                            res.getResourceName(f.getInt(null)).replace('.', '_').split(":")[1]);
    }

    @Test
    public void manifestPointsAtResources() throws Exception {
        ApplicationInfo app = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // The last pair compares the integer resource's value, not its ID, with the manifest
        // meta-data.
        assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner,
                R.style.UnityThemeSelector, res.getInteger(R.integer.google_play_services_version)},
                new int[] {app.labelRes, app.icon, app.banner, app.theme, app.metaData.getInt("com.google.android.gms.version")});
    }

    @Test
    public void adsAttrsReadsAdViewAttributes() {
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        // adSizes is not in the attribute set, so it reads as null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void themesApply() {
        assertTrue(flag(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
        assertTrue(flag(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
    }

    private boolean flag(int style, int attr) {
        // The default is false, so a theme lacking the attribute fails the assertion.
        return new ContextThemeWrapper(context, style).obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
    }
}
