/*
 * Declares setters for a rectangle, a point, or a start–end range with an offset, all in floats.
 */
package unnamed;

public interface FloatCanvasOps {
    public void setRect(float left, float top, float right, float bottom);
    public void setPoint(float x, float y);
    public void setRange(float start, float end, float offset); 
}
