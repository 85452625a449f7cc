package com.lanravik.launcher.dna.style.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordCloudViewTest {

    private WordCloudView laidOut(List<WordCloudView.WordItem> words) {
        WordCloudView view = new WordCloudView(RuntimeEnvironment.getApplication());
        view.setBreathe(false);
        view.setWords(words);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 800);
        return view;
    }

    @Test
    public void placesEveryWordWithoutOverlapAndReportsTheTappedOne() {
        List<WordCloudView.WordItem> words = Arrays.asList(new WordCloudView.WordItem("Music", 1f),
                new WordCloudView.WordItem("Games", 0.6f), new WordCloudView.WordItem("News", 0.3f),
                new WordCloudView.WordItem("", 0.9f));
        WordCloudView view = laidOut(words);

        assertEquals(3, view.placedWords.size());
        for (int i = 0; i < view.placedWords.size(); i++) {
            for (int j = i + 1; j < view.placedWords.size(); j++) {
                assertFalse(RectF.intersects(view.placedWords.get(i).bounds, view.placedWords.get(j).bounds));
            }
        }

        List<WordCloudView.WordItem> clicked = new ArrayList<>();
        view.setOnWordClickListener(clicked::add);
        WordCloudView.PlacedWord games = null;
        for (WordCloudView.PlacedWord pw : view.placedWords) if (pw.word.text.equals("Games")) games = pw;
        tap(view, games.bounds.centerX(), games.bounds.centerY());
        assertEquals(1, clicked.size());
        assertSame(words.get(1), clicked.get(0));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
