/*
 * Robolectric tests check that the generated R table and the merged library resources resolve at
 * runtime. They map every R id back to its type and name, compare the app label and the root of
 * the XML config with the package, load icons and library drawables, and turn attribute sets for
 * the sign-in button, the loading image and the ad view into the expected enum or string values.
 */
package com.beldetec.livestreamingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * These initializers run per test instance, after the Robolectric runner has created the
     * application, so both fields are ready in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources resources = app.getResources();

    @Test
    public void everyNumberInRResolvesToTheResourceOfItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int arrays and index fields rather than resource ids, and getInt
            // on an array field would throw, so it is skipped.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                // The nested class name gives the type, so R.string.app_name expects
                // "<package>:string/app_name".
                String expected = app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName();
                // getInt(null) reads the static id, and an id missing from the table throws, which
                // fails the test.
                assertEquals(expected, resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void startedAppShowsItsOwnResources() throws Exception {
        assertEquals(app.getString(R.string.app_name),
                app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        XmlResourceParser config = resources.getXml(R.xml.config);
        int event;
        // This loop skips the start-document event and anything else before the root element, and
        // stops at the end of the document so an empty file cannot loop forever.
        do {
            event = config.next();
        } while (event != XmlResourceParser.START_TAG && event != XmlResourceParser.END_DOCUMENT);
        assertEquals("config", config.getName());
        assertEquals(app.getPackageName(), config.getAttributeValue(null, "package"));
        assertNotNull(app.getDrawable(R.mipmap.icon));
        assertNotNull(app.getDrawable(R.drawable.screen));
    }

    @Test
    public void playServicesAttributesReadBackTheirEnumValues() {
        AttributeSet signIn = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "light")
                .build();
        TypedArray button = app.obtainStyledAttributes(signIn, R.styleable.SignInButton);
        // The default of -1 lets a missing attribute fail the test instead of matching a declared
        // enum value.
        assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(1, button.getInt(R.styleable.SignInButton_colorScheme, -1));
        AttributeSet loading = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .build();
        TypedArray image = app.obtainStyledAttributes(loading, R.styleable.LoadingImageView);
        assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    }

    @Test
    public void playServicesSignInButtonArtLoads() {
        assertNotNull(app.getDrawable(R.drawable.common_google_signin_btn_text_dark));
        assertNotNull(app.getColorStateList(R.color.common_google_signin_btn_text_light));
    }

    @Test
    public void adViewAttributesReadBack() {
        AttributeSet ad = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "unit-1")
                .addAttribute(R.attr.adSize, "BANNER")
                .build();
        // These attributes come back as plain strings, so the values pass through unchanged.
        TypedArray attrs = app.obtainStyledAttributes(ad, R.styleable.AdsAttrs);
        assertEquals("unit-1", attrs.getString(R.styleable.AdsAttrs_adUnitId));
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
    }
}
