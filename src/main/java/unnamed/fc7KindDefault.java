// Default kind of fc7 (first commit), moved out of it: another version's cloud-category card step (reads CloudCategoryCard.running, which this version's card lacks); every fc7 builder passes a kind that has its own case, nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7KindDefault {
                CloudCategoryCard cloudCategoryCard = (CloudCategoryCard) this.target;
                // running is reset in finally, so even a failing task clears it.
                try {
                    ((Runnable) this.payload).run();
                    return;
                } finally {
                    cloudCategoryCard.running = false;
                }
}
