/*
 * Computes a point on a cubic Bezier curve for an Android value animator. The animator's start and
 * end values are the curve's endpoints, and the two points given to the constructor are its fixed
 * control points.
 */
package love.cosmo.android.customui.periscopeLayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF point1, PointF pointF2) {
        this.pointF1 = point1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF pointF0, PointF pointF3) {
        float per = 1 - t;
        PointF point = new PointF();
        // This is the Bernstein form: at t = 0.5 the four weights are 0.125, 0.375, 0.375 and
        // 0.125, so the result is that weighted sum of the start, control 1, control 2 and end
        // points.
        point.x = per * per * per * pointF0.x + 3 * per * per * t * pointF1.x + 3 * per * t * t * pointF2.x + t * t * t * pointF3.x;
        point.y = per * per * per * pointF0.y + 3 * per * per * t * pointF1.y + 3 * per * t * t * pointF2.y + t * t * t * pointF3.y;
        return point;
    }
}
