package component;

/**
 * An OptionsMenu in a box of the given width.
 */
public final class ConfirmDialog extends OptionsMenu
{
    public ConfirmDialog(int width)
    {
        this.width = width;
    }
}
