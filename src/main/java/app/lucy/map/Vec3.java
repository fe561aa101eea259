/*
 * Holds three doubles fixed at construction; transformBy builds a new vector from them and nine
 * matrix fields, leaving this one unchanged. MapUtils.transformPoint passes (x, y, 1) and keeps x
 * and y.
 */
package app.lucy.map;

public class Vec3 {
    private double x;
    private double y;
    private double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }


    public Vec3 transformBy(Matrix3x3 matrix) {
        double tx = matrix.a * this.getX() + matrix.b * this.getY() + matrix.c * this.getZ();
        double ty = matrix.d * this.getX() + matrix.e * this.getY() + matrix.f * this.getZ();
        double tz = matrix.g * this.getX() + matrix.h * this.getY() + matrix.i * this.getZ();
        return new Vec3(tx, ty, tz);
    }

}
