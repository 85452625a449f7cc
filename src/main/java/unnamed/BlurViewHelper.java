/*
 * Places a platform background-blur drawable behind a ViewGroup while the window manager allows
 * cross-window blur and the view is attached, hardware-accelerated and supported. Attaching
 * registers crossWindowBlurListener and calls updateBlurEnabled with the current setting;
 * detaching strips the blur layer, unregisters the listener and drops both drawables.
 * updateBlurEnabled creates the BackgroundBlurDrawable once, then either inserts a
 * BlurBackgroundDrawable wrapper of it into the view background or removes it, and tells the
 * listeners. The color, alpha, radius and corner setters cache each value in the AnimationState
 * and push only changed values to the drawable through BackgroundBlurHelper.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.util.ArrayList;

public final class BlurViewHelper implements View.OnAttachStateChangeListener
{
    // BlurListener and Toggleable listeners, told when blur turns on or off.
    public final ArrayList<Object> listeners;
    /**
     * Registered on attach and removed on detach; removal matches only if this same instance is
     * passed both times.
     */
    public final DismissConsumer crossWindowBlurListener;
    public final AnimationState state;
    public final ViewGroup view;
    /**
     * Set only by updateBlurEnabled: true when blur was allowed and supported and a drawable
     * exists.
     */
    public boolean blurEnabled;
    public BackgroundBlurDrawable blurDrawable;
    /**
     * The drawable actually put into the background; updateBlur replaces it whenever it no longer
     * wraps the current blurDrawable.
     */
    public BlurBackgroundDrawable blurWrapper;
    public WindowManager windowManager;
    
    public BlurViewHelper( final ViewGroup view ) {
        this.view = view;
        view.addOnAttachStateChangeListener( this );
        this.state = new AnimationState( this );
        this.listeners = new ArrayList();
        this.crossWindowBlurListener = new DismissConsumer( 5, this );
    }

    /**
     * Puts the wrapper for the current blurDrawable into the background at most once. It returns
     * early when the background, or any top-level layer of a LayerDrawable background, already is
     * blur; otherwise a null background becomes the wrapper and any other background becomes a
     * two-layer LayerDrawable with the wrapper on top. Nothing changes when blurDrawable is null.
     */
    public void updateBlur() {
        final BackgroundBlurDrawable blurDrawable = this.blurDrawable;
        final BlurBackgroundDrawable blurWrapper;
        if ( blurDrawable == null ) {
            blurWrapper = null;
        } else {
            final BlurBackgroundDrawable currentWrapper = this.blurWrapper;
            if ( currentWrapper == null || currentWrapper.blurDrawable != blurDrawable ) {
                this.blurWrapper = new BlurBackgroundDrawable( this.blurDrawable );
            }
            blurWrapper = this.blurWrapper;
        }
        if ( blurWrapper != null ) {
            final ViewGroup view = this.view;
            final Drawable currentBackground = view.getBackground();
            if ( this.isBlurDrawable( currentBackground ) ) {
                return;
            }
            if ( currentBackground instanceof LayerDrawable ) {
                final LayerDrawable layerDrawable = (LayerDrawable) currentBackground;
                for ( int i = 0; i < layerDrawable.getNumberOfLayers(); ++i ) {
                    if ( this.isBlurDrawable( layerDrawable.getDrawable( i ) ) ) {
                        return;
                    }
                }
                // The existing LayerDrawable is nested whole as layer 0, not flattened.
                view.setBackground( (Drawable) new LayerDrawable( new Drawable[] { currentBackground, (Drawable) blurWrapper } ) );
            } else if ( currentBackground == null ) {
                view.setBackground( (Drawable) blurWrapper );
            } else {
                view.setBackground( (Drawable) new LayerDrawable( new Drawable[] { currentBackground, (Drawable) blurWrapper } ) );
            }
        }
    }

    /**
     * Matches blurDrawable or blurWrapper by identity, or a BlurBackgroundDrawable around the
     * current blurDrawable; while blurDrawable is null every BlurBackgroundDrawable matches, so
     * removeBlurFromBackground then strips any wrapper.
     */
    public boolean isBlurDrawable( final Drawable drawable ) {
        if ( drawable == null ) {
            return false;
        }
        final BackgroundBlurDrawable blurDrawable = this.blurDrawable;
        if ( drawable == blurDrawable || drawable == this.blurWrapper ) {
            return true;
        }
        if ( drawable instanceof BlurBackgroundDrawable ) {
            final BlurBackgroundDrawable wrapper = (BlurBackgroundDrawable) drawable;
            return blurDrawable == null || wrapper.blurDrawable == blurDrawable;
        }
        return false;
    }

    /**
     * Undoes updateBlur: a background that is itself blur becomes null, and a LayerDrawable keeps
     * only its non-blur top-level layers, e.g. [original, wrapper] collapses back to original and
     * no layers left gives null. Any other background, or a LayerDrawable with no blur layer, is
     * left as it is.
     */
    public void removeBlurFromBackground() {
        final ViewGroup view = this.view;
        final Drawable background = view.getBackground();
        if ( !this.isBlurDrawable( background ) ) {
            if ( background instanceof LayerDrawable ) {
                final LayerDrawable layerDrawable = (LayerDrawable) background;
                final ArrayList<Drawable> nonBlurDrawables = new ArrayList<Drawable>();
                for ( int i = 0; i < layerDrawable.getNumberOfLayers(); ++i ) {
                    final Drawable drawable = layerDrawable.getDrawable( i );
                    if ( !this.isBlurDrawable( drawable ) ) {
                        nonBlurDrawables.add( drawable );
                    }
                }
                if ( nonBlurDrawables.size() == layerDrawable.getNumberOfLayers() ) {
                    return;
                }
                if ( nonBlurDrawables.isEmpty() ) {
                    view.setBackground( (Drawable) null );
                }
                else if ( nonBlurDrawables.size() == 1 ) {
                    view.setBackground( nonBlurDrawables.get( 0 ) );
                }
                else {
                    view.setBackground( (Drawable) new LayerDrawable( nonBlurDrawables.toArray( new Drawable[ 0 ] ) ) );
                }
            }
            return;
        }
        view.setBackground( (Drawable) null );
    }

    /**
     * While blur is enabled, this first puts the wrapper back if the background no longer contains
     * it; then it stores the value in state.state and, only on change, passes
     * state.host.state.state to applyColor.
     */
    public void setBlendMode( final int blendMode ) {
        checkBackground: {
            if ( !this.blurEnabled || this.blurDrawable == null ) {
                break checkBackground;
            }
            final Drawable background = this.view.getBackground();
            alreadyAttached: {
                if ( background == this.blurDrawable || background == this.blurWrapper ) {
                    break alreadyAttached;
                }
                if ( background instanceof LayerDrawable ) {
                    final LayerDrawable layerDrawable = (LayerDrawable) background;
                    for ( int i = 0; i < layerDrawable.getNumberOfLayers(); ++i ) {
                        if ( this.isBlurDrawable( layerDrawable.getDrawable( i ) ) ) {
                            break alreadyAttached;
                        }
                    }
                }
                this.updateBlur();
            }
        }
        if ( this.state.state == blendMode ) {
            return;
        }
        this.state.state = blendMode;
        BackgroundBlurHelper.applyColor( this.blurDrawable, this.state.host.state.state );
    }
    
    /**
     * Blur goes on only if enabled is true and the view is attached, hardware-accelerated and
     * reported as supported by both BackgroundBlurCompat and BackgroundBlurHelper. The drawable is
     * created once and reused across toggles; if createBlurDrawable returns null, blurEnabled
     * stays false and the else branch removes any blur.
     */
    public void updateBlurEnabled( final boolean enabled ) {
        final ViewGroup view = this.view;
        boolean shouldEnableBlur = false;
        if( enabled ) {
        	if ( view.isAttachedToWindow() ) {
        	    if ( view.isHardwareAccelerated() ) {
        	        if ( BackgroundBlurCompat.isBlurSupported() ) {
        	            if ( BackgroundBlurHelper.isSupported() ) {
        	                shouldEnableBlur = true;
        	            }
        	        }
        	    }
        	}
        }
        
        if ( shouldEnableBlur && blurDrawable == null ) {
            BackgroundBlurDrawable newBlurDrawable = BackgroundBlurCompat.createBlurDrawable( view );
            if ( newBlurDrawable != null ) {
                blurDrawable = newBlurDrawable;
            }
        }
        
        blurEnabled = shouldEnableBlur && blurDrawable != null;
        if ( blurEnabled ) {
            updateBlur();
            AnimationState state = this.state;
            BackgroundBlurHelper.applyColor( blurDrawable, state.host.state.state );
            // Alpha is scale times 255, truncated: 0.5f gives 127.
            BackgroundBlurHelper.applyAlpha( blurDrawable, (int) (state.host.state.scale * 255) );
            BackgroundBlurHelper.applyBlurRadius( blurDrawable, state.host.state.durationMs );
            BackgroundBlurHelper.applyCornerRadius( blurDrawable, state.host.state.threshold );
        }
        else {
            removeBlurFromBackground();
        }
        
        // Runs whenever a drawable exists, including right after blur was turned off, so
        // visibility is re-applied with restart true in both cases.
        if ( blurDrawable != null ) {
            state.enabled = blurEnabled;
            BackgroundBlurHelper.applyVisible( blurDrawable, state.host.state.enabled, true );
        }
        
        boolean blurState = blurEnabled;
        // Listeners are told under this object's lock; an entry that is neither a BlurListener nor
        // a Toggleable is skipped.
        synchronized ( this ) {
            for ( Object listener : listeners ) {
                if ( listener instanceof BlurListener ) {
                    ( (BlurListener) listener ).onBlurEnabledChanged( blurState );
                } else if ( listener instanceof Toggleable ) {
                    ( (Toggleable) listener ).setEnabled( blurState );
                }
            }
        }
    }

    /**
     * Shows or hides the blur drawable while blur is enabled; a hidden view's blur is hidden too.
     */
    public void setVisible( final boolean visible, final boolean restart ) {
        BackgroundBlurHelper.applyVisible( this.blurDrawable, visible && this.blurEnabled, restart );
    }

    public void setBlurAlpha( final float blurAlpha ) {
        if ( this.state.scale == blurAlpha ) {
            return;
        }
        this.state.scale = blurAlpha;
        BackgroundBlurHelper.applyAlpha( this.blurDrawable, (int)( this.state.host.state.scale * 255.0f ) );
    }


    /**
     * Stores the int in state.durationMs and, only on change, passes it to applyBlurRadius.
     */
    public void setBlurTint(int tint) {
        if( state.durationMs == tint ) {
            return;
        }
        state.durationMs = tint;
        BackgroundBlurHelper.applyBlurRadius(blurDrawable, state.host.state.durationMs );
    }
    
    
	/**
	 * A changed positive radius also clips the view to a CircleOutlineProvider outline with that
	 * radius at all four corners; zero or negative turns clipping off and clears the provider. An
	 * unchanged value returns before the outline is touched.
	 */
	public void setBlurCornerRadius(float radius) {
        if( state.threshold == radius ) {
            return;
        }
        state.threshold = radius;
        BackgroundBlurHelper.applyCornerRadius(blurDrawable, state.host.state.threshold);
        View view = this.view;
        
        if ( radius <= 0.0f ) {
            view.setClipToOutline( false );
            view.setOutlineProvider( null );
            return;
        }
        
        view.setClipToOutline( true );
        
		CornersRadius radii = new CornersRadius( radius, radius, radius, radius );
        
        view.setOutlineProvider(
        		 new CircleOutlineProvider(this, radii)
        );
  
	}

    @Override
    public void onViewAttachedToWindow(final View v) {
        // "window" is the Context.WINDOW_SERVICE name; without a window manager nothing is
        // registered and blur stays as it was.
        this.windowManager = (WindowManager) v.getContext().getSystemService( "window" );
        if ( this.windowManager != null ) {
            this.windowManager.addCrossWindowBlurEnabledListener( this.crossWindowBlurListener );
            this.updateBlurEnabled( this.windowManager.isCrossWindowBlurEnabled() );
        }
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        // Strips blur before dropping both drawables and clears the drawable's callback; a later
        // attach makes updateBlurEnabled create a fresh BackgroundBlurDrawable.
        this.removeBlurFromBackground();
        if ( this.windowManager != null ) {
            this.windowManager.removeCrossWindowBlurEnabledListener( crossWindowBlurListener );
            this.windowManager = null;
        }
        if ( this.blurDrawable != null ) {
            this.blurDrawable.setCallback( (Drawable.Callback) null );
        }
        this.blurWrapper = null;
        this.blurDrawable = null;
    }
}
