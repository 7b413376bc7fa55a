// Stand-in for the touch mode of the draw-on-image view (ImageViewTouchAndDraw), which no registry
// here serves: IMAGE pans and zooms the image, DRAW leaves the touches to the drawing.
package drawing;

public enum DrawMode {
    IMAGE,
    DRAW
}
