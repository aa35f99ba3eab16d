/*
 * Pairs two Rects, with equality and hashing based on both Rects' contents in order. This makes
 * (a,b) and (b,a) different values, so it can serve as a directed set or map key.
 */
package pririzo.emoji.levels;

import android.graphics.Rect;

import java.util.Objects;

public class RectPair {
    public Rect first;
    public Rect second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RectPair.class != obj.getClass()) {
            return false;
        }
        RectPair rectPair = (RectPair) obj;
        if (!Objects.equals(this.first, rectPair.first) || !Objects.equals(this.second, rectPair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.first, this.second);
    }
}
