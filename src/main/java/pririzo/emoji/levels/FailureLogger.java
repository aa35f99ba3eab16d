/*
 * Prints each exception passed to a to standard output; the constructor keeps nothing.
 */
package pririzo.emoji.levels;

import pririzo.emoji.MainActivity;

public class FailureLogger implements b.b.a.d.a.g.b_2 {
    @Override
    public void a(Exception e) {
        System.out.println(e);
    }

    public FailureLogger(MainActivity mainActivity) {
    }
}
