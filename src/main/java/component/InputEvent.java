package component;

/**
 * A key press (type 2) or a command that a screen posts (type 5), with the posted param.
 */
public final class InputEvent
{
    public int    type;
    public int    code;
    public Object param;

    public InputEvent(int type, int code, Object param)
    {
        this.type = type;
        this.code = code;
        this.param = param;
    }
}
