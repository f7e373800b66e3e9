// Stand-in for uCrop's CropImageView.ZoomImageToPosition under the name the merged crop branch of
// app.region.PinchGestureListener uses: zooms from oldScale by deltaScale about (x, y).
package crop;

import com.yalantis.ucrop.view.GestureCropImageView;

public class ZoomRunnable implements Runnable {
    private final GestureCropImageView view;
    private final float oldScale;
    private final float deltaScale;
    private final float x;
    private final float y;

    public ZoomRunnable(GestureCropImageView view, float oldScale, float deltaScale, float x, float y) {
        this.view = view;
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (oldScale > 0) {
            view.zoomBy((oldScale + deltaScale) / oldScale, x, y);
        }
    }
}
