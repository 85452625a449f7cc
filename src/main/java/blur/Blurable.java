package blur;

/**
 * A view drawn over a blurred background; a page gives its blurable children the same alpha as
 * itself (Views implement setAlpha already).
 */
public interface Blurable {
    void setAlpha(float alpha);
}
