package com.galtetro.android.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetro.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every layout of the app inflates in an activity, with its custom views, in both themes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesInDayAndNightTheme() throws Exception {
        List<String> failed = new ArrayList<>();
        for (int theme : new int[]{R.style.DayTheme, R.style.NightTheme}) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(theme);
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (String name : new File("src/main/res/layout").list()) {
                name = name.replace(".xml", "");
                try {
                    inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e + " / " + e.getCause());
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
