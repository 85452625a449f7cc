package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The full-screen weather panel a tap on the metro weather tile opens: the tile's weather drawn large on the accent colour. */
public final class WeatherPanelView extends View {
    public final MetroSettings settings;
    public final MetroWidgetPainter renderer = new MetroWidgetPainter();
    public TileContent content = TileContent.empty(TileKind.WEATHER);

    public WeatherPanelView(Context context, MetroSettings settings) {
        super(context);
        this.settings = settings;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Object accent = settings.accent.getValue();
        canvas.drawColor(accent instanceof Integer ? (Integer) accent : (Integer) settings.accent.getDefaultValue());
        renderer.paintWeather(canvas, getContext(), DisplayMode.L, content);
    }
}
