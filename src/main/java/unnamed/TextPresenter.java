/*
 * Passes text to and from the base presenter's target as a TextTarget; setText calls ensureTarget
 * first, but getText does not.
 */
package unnamed;

public final class TextPresenter extends PresenterBase
{
    public String getText() {
        return ((TextTarget) super.target).getText();
    }

    public void setText( final String text ) {
        super.ensureTarget();
        ((TextTarget) super.target).setText( text );
    }
    
    public TextPresenter( final GeneratedMessage2 swapper ) {
        super( swapper );
    }
}
