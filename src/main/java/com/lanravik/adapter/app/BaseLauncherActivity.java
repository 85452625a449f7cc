package com.lanravik.adapter.app;

import locator.ServiceLocator;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanravik.adapter.runtime.feature.impl.screen.ScreenFeature;

/**
 * Insets reach every subclass through this class. onCreate sets the activity itself as the
 * listener on the content view.
 */
public abstract class BaseLauncherActivity extends AppCompatActivity
        implements OnApplyWindowInsetsListener {

    // Localizador de servicios para acceder a las features
    public ServiceLocator features;

    /**
     * The cast works only after onCreate has assigned features; calling this before then has no
     * locator to ask.
     */
    public final ScreenFeature screenFeature() {
        // Obtiene la feature de manejo de ventana/insets
        return features.getFeature(ScreenFeature.class);
    }

    // Override (opcional) para manejar insets
    public void onWindowInsets(WindowInsetsCompat insets) {
        // Implementar si se necesita lógica extra
    }

    // Devuelve la vista raíz del contenido
    public View contentView() {
        return findViewById(android.R.id.content);
    }

    // Recibe los insets cuando cambian
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Despacha insets a la UI
        screenFeature().dispatchToScreen(this, insets);
        // Permite lógica personalizada
        onWindowInsets(insets);
        // The insets are returned unchanged, so nothing here consumes them for child views.
        return insets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: features must be assigned before screenFeature() is used for
        // attachActivity.
        super.onCreate(savedInstanceState);

        // Ensambla las features de la actividad
        features = ServiceLocator.getInstance();

        // Adjunta la actividad a la feature de manejo de pantalla
        screenFeature().attachActivity(this);

        // Configura el listener de insets de ventana
        ViewCompat.setOnApplyWindowInsetsListener(
                contentView(),
                this
        );
    }

    @Override
    public void onDestroy() {
        // This undoes the attachActivity call made in onCreate, after super.onDestroy has run.
        super.onDestroy();
        // Desasocia la actividad de la feature de pantalla
        screenFeature().detachActivity(this);
    }
}
