/*
 * Fans each lifecycle callback out to every registered listener. Start, stop, create, restart,
 * destroy, pause and low-memory calls become a numbered LifecycleEvent and go through
 * dispatchEvent, whose switch maps the number back to the same callback. Activity-result,
 * configuration and resume calls loop over the listeners directly. Every loop iterates a copy of
 * the list, so a listener may call addListener during dispatch without a
 * ConcurrentModificationException; a listener added that way is first called on the next event.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;

public final class LifecycleDispatcher2 implements LifecycleListener
{
    public final ArrayList<LifecycleListener> listeners;
    
    public LifecycleDispatcher2() {
        this.listeners = new ArrayList<LifecycleListener>();
    }
    
    @Override
    public void onStart() {
        this.dispatchEvent( new LifecycleEvent( 19 ) );
    }
    
    public void dispatchEvent( final LifecycleEvent event ) {
        // Codes 18 to 23 map to pause, start, stop, create, restart and destroy; any other code,
        // including the 24 sent by onLowMemory, falls to the default and calls onLowMemory.
        for ( final LifecycleListener listener : new ArrayList<LifecycleListener>( this.listeners ) ) {
            switch ( event.type ) {
                default: {
                    listener.onLowMemory();
                    continue;
                }
                case 18: {
                    listener.onPause();
                    continue;
                }
                case 19: {
                    listener.onStart();
                    continue;
                }
                case 20: {
                    listener.onStop();
                    continue;
                }
                case 21: {
                    listener.onCreate();
                    continue;
                }
                case 22: {
                    listener.onRestart();
                    continue;
                }
                case 23: {
                    listener.onDestroy();
                    continue;
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        for ( final LifecycleListener listener : new ArrayList<LifecycleListener>( this.listeners ) ) {
            listener.onActivityResult( requestCode, resultCode, data );
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public void addListener( final LifecycleListener listener ) {
        this.listeners.add( listener );
    }
    
    @Override
    public void onStop() {
        this.dispatchEvent( new LifecycleEvent( 20 ) );
    }
    
    @Override
    public void onRestart() {
        this.dispatchEvent( new LifecycleEvent( 22 ) );
    }
    
    @Override
    public void onLowMemory() {
        this.dispatchEvent( new LifecycleEvent( 24 ) );
    }
    
    @Override
    public void onConfigurationChanged( final Configuration config ) {
        for ( final LifecycleListener listener : new ArrayList<LifecycleListener>( this.listeners ) ) {
            listener.onConfigurationChanged( config );
        }
    }
    
    @Override
    public void onCreate() {
        this.dispatchEvent( new LifecycleEvent( 21 ) );
    }
    
    @Override
    public void onDestroy() {
        this.dispatchEvent( new LifecycleEvent( 23 ) );
    }
    
    @Override
    public void onPause() {
        this.dispatchEvent( new LifecycleEvent( 18 ) );
    }
    
    @Override
    public void onResume() {
        for ( final LifecycleListener listener : new ArrayList<LifecycleListener>( this.listeners ) ) {
            listener.onResume();
        }
    }
}
