// Stand-in for Google Mobile Ads' AdSize: a width and a height.
package com.google.android.gms.ads;

public final class e_2 {

    private final int width;
    private final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b() {
        return width;
    }

    public int d() {
        return height;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof e_2)) {
            return false;
        }
        e_2 other = (e_2) object;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
