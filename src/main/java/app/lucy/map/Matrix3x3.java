package app.lucy.map;

/**
 * 3x3 matrix read row by row: a b c / d e f / g h i.
 */
public class Matrix3x3 {
    public final double a, b, c, d, e, f, g, h, i;

    public Matrix3x3(double a, double b, double c, double d, double e, double f, double g, double h, double i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
