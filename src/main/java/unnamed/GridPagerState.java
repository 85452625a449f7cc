/*
 * One mutable state object used three ways, chosen by constructor and recorded in mode. Mode 2 is
 * a pager whose position is clamped to a page count and drives scrolling and fling decisions. Mode
 * 0 describes a grid point. Mode 1 stores HeaderEntry items from the end of an array under a size
 * limit and writes prefixed integers into a Buffer2. index, gridLayoutDesc and gridIndexProximity
 * change type and meaning with the mode, so each method fits only the mode whose casts it uses.
 */
package unnamed;

import java.util.Arrays;

/**
 * Pager position state; depending on the mode it also serves as a grid point
 * description or as a header table writer.
 */
public final class GridPagerState {
  public final int mode;
  public Object index;
  public int columns;
  public int position;
  public Object gridLayoutDesc;
  public int gridIndexProximity;

  /**
   * Mode 1 starts with eight slots; columns is the next free slot, filled from index 7 downward.
   */
  public GridPagerState(Buffer2 buffer) {
    mode = 1;
    gridLayoutDesc = new HeaderEntry[8];
    columns = ((HeaderEntry[])gridLayoutDesc).length - 1;
    this.index = buffer;
  }

  public static void decrementPage(GridPagerState pagerState) {
    pagerState.position--;
    pagerState.clampPosition();

    AnimationListener listener = (AnimationListener) pagerState.gridLayoutDesc;
    if (listener != null) {
      listener.onPageChanged(pagerState.position);
    }
  }

  public static void incrementPage(GridPagerState pagerState) {
    pagerState.position++;
    pagerState.clampPosition();

    AnimationListener listener = (AnimationListener) pagerState.gridLayoutDesc;
    if (listener != null) {
      listener.onPageChanged(pagerState.position);
    }
  }

  /**
   * Example: with page count 3, position 5 becomes 2 and -1 becomes 0; with zero pages the maximum
   * is 0.
   */
  public void clampPosition() {
    if (position < 0) {
      position = 0;
      return;
    }

    int maxPosition = Math.max(getPageCount() - 1, 0);

    if (position > maxPosition) {
      position = maxPosition;
    }
  }

  public int getPageCount() {
    // A null index falls back to columns; a negative index counts as zero pages.
    return (Integer) index == null ? columns : Math.max(0, (Integer) index);
  }

  public synchronized int getPosition() {
    return position;
  }

  public synchronized int getColumns() {
    return columns;
  }

  public void insertEntry(HeaderEntry entry) {
    int c = entry.size;
    // An entry larger than the whole 4096 limit empties the table and is not stored.
    if (c > 4096) {
      Arrays.fill((HeaderEntry[])gridLayoutDesc, null);
      columns = ((HeaderEntry[])gridLayoutDesc).length - 1;
      position = 0;
      gridIndexProximity = 0;
      return;
    }

    // k is how far the summed size would pass 4096. Entries are dropped from the array end, which
    // holds the oldest, until that much is freed; the remaining entries then shift right by the
    // number dropped.
    int k = (gridIndexProximity + c) - 4096;
    if (k > 0) {
      int maxReplacements = k;
      k = ((HeaderEntry[])gridLayoutDesc).length - 1;
      int v = 0;
      while (k >= columns && maxReplacements > 0) {
        int rowFullness = ((HeaderEntry[])gridLayoutDesc)[k].size;
        maxReplacements -= rowFullness;
        gridIndexProximity -= rowFullness;
        position--;
        v++;
        k--;
      }
      int adjustedRowNum = columns + 1;
      System.arraycopy(
           (HeaderEntry[])gridLayoutDesc, adjustedRowNum,
           (HeaderEntry[])gridLayoutDesc, adjustedRowNum + v, position);
      columns += v;
    }
    int newCount = position + 1;
    int oldLen = ((HeaderEntry[])gridLayoutDesc).length;
    // When full, the array doubles and the old entries move to its upper half, so with 8 slots the
    // ninth entry lands in slot 7 of 16.
    if (newCount > oldLen) {
      k = ((HeaderEntry[])gridLayoutDesc).length;
      HeaderEntry[] grownEntries = new HeaderEntry[k * 2];
      System.arraycopy((HeaderEntry[]) gridLayoutDesc, 0,
           grownEntries, k, k);
      columns = ((HeaderEntry[])gridLayoutDesc).length - 1;
      gridLayoutDesc = grownEntries;
    }
    ((HeaderEntry[])gridLayoutDesc)[columns--] = entry;
    position++;
    gridIndexProximity += c;
  }

  public void handleFling(
      PagedScrollView2 view,
      float distance,
      int velocity,
      int otherVelocity,
      FlingCallback callback
      ) {
    // A velocity past the threshold flings only if it beats the other axis; otherwise nothing is
    // called. Below the threshold, a drag past half the width settles toward the side where
    // distance and velocity agree. Example: width 1000, distance -600 and velocity -10 give
    // settleNegative.
    if (velocity < -gridIndexProximity) {
      if (Math.abs(velocity) > Math.abs(otherVelocity)) {
        callback.flingNegative();
      }

    } else if (velocity > gridIndexProximity) {
      if (Math.abs(velocity) > Math.abs(otherVelocity)) {
        callback.flingPositive();
      }
    } else if (Math.abs(distance) > view.getWidth() / 2) {
      if (distance < 0.0F && velocity < 0) {
        callback.settleNegative();
      } else if (distance > 0.0F && velocity > 0) {
        callback.settlePositive();
      }
    }
  }

  public synchronized void setPosition(int position) {
    this.position = position;
    updateIndex();
  }

  public void smoothScrollToPosition(PagedScrollView2 view, int duration) {
    int delta;
    if (view.isHorizontalAxis()) {
      // delta is the target page offset minus the current scroll; width 1080, position 2 and
      // scrollX 1000 give 1160.
      delta = view.getWidth() * this.position - view.getScrollX();
    } else {
      delta = view.getHeight() * this.position - view.getScrollY();
    }

    if (delta != 0) {
      if (view.isHorizontalAxis()) {
        int scrollX = view.getScrollX();
        view.scroller.startScroll(scrollX, 0, delta, 0, duration);
      } else {
        int scrollY = view.getScrollY();
        view.scroller.startScroll(0, scrollY, 0, delta, duration);
      }

      view.invalidate();
    }
  }

  public synchronized void updateIndex() {
    GridLayoutDesc layoutDesc = (GridLayoutDesc)this.gridLayoutDesc;
    // Row-major: columns 2, a layout of 4 columns and position 1 give index 9.
    index = (Integer)(this.columns * layoutDesc.columns + this.position);
  }

  public void encodeTo(ByteString writer) {
    // Writes writer.size() as an integer with a 7-bit prefix and no flag bits, then hands writer
    // to the buffer's write.
    writeInteger(writer.size(), 127, 0);
    ((Buffer2) this.index).write(writer);
  }

  public void writeInteger(int value, int prefixMask, int bits) {
    Buffer2 buffer = (Buffer2) this.index;
    // Values below prefixMask fit in one byte. Larger ones fill the prefix and send the rest in
    // 7-bit groups, low group first, with bit 128 set on all but the last. Example: 300 with mask
    // 127 writes 127, 173, 1.
    if (value < prefixMask) {
      buffer.writeByte(bits | value);
    } else {
      buffer.writeByte(bits | prefixMask);
      for (value -= prefixMask; value >= 128; value >>>= 7) {
        buffer.writeByte(value & 127 | 128);
      }
      buffer.writeByte(value);
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0:
        String label = "";
        // Codes without a case leave the label empty.
        switch (gridIndexProximity) {
          case 0:
            label = "CENTER";
            break;
          default:
            break;
          case 5:
            label = "ROUND_LEFT";
            break;
          case 9:
            label = "ROUND_TOP";
            break;
          case 17:
            label = "ROUND_RIGHT";
            break;
          case 33:
            label = "ROUND_BOTTOM";
            break;
          case 66:
            label = "EDGE_LEFT";
            break;
          case 130:
            label = "EDGE_TOP";
            break;
          case 258:
            label = "EDGE_RIGHT";
            break;
          case 514:
            label = "EDGE_BOTTOM";
        }

        StringBuilder builder = new StringBuilder("GridPointDesc{gridIndexProximity=");
        builder.append(gridIndexProximity);
        builder.append("(");
        builder.append(label);
        builder.append(")");
        builder.append(", index=");
        builder.append(((Integer) index));
        builder.append("(");
        builder.append(position);
        builder.append(",");
        builder.append(columns);
        builder.append(")");
        builder.append(", gridLayoutDesc=");
        builder.append(((GridLayoutDesc) gridLayoutDesc).toString());
        builder.append('}');

        return builder.toString();

      default:
        return super.toString();
    }
  }

  public GridPagerState(GridLayoutDesc layoutDesc) {
    mode = 0;
    gridLayoutDesc = layoutDesc;

  }

  public GridPagerState() {
    mode = 2;
  }
}
