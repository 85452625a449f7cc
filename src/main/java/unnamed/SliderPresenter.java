/*
 * Forwards slider position and offset to the base presenter's target, cast to SliderTarget,
 * calling ensureTarget before each write.
 */
package unnamed;

public final class SliderPresenter extends PresenterBase
{
    public void setPosition( final int position ) {
        super.ensureTarget();
        ((SliderTarget) super.target).setPosition( position );
    }
    
    public void setOffset( final int offset ) {
        super.ensureTarget();
        ((SliderTarget) super.target).setOffset( offset );
    }
    
    public SliderPresenter( final GeneratedMessage2 swapper ) {
        super( swapper );
    }
}
