package contract;

import com.lanravik.launcher.dna.style.type.classical.view.HomePage;

/** Receives the page PageScroller.findNextPage found after the given one (null when none). */
public interface PageListener {
    void onPageFound(HomePage page);
}
