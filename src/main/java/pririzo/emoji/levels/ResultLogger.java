/*
 * Prints the task handed to its callback a to standard output; it keeps no state.
 */
package pririzo.emoji.levels;

import b.b.a.d.a.g.r;

import pririzo.emoji.MainActivity;

public class ResultLogger implements b.b.a.d.a.g.a_2<Void> {
    @Override
    public void a(r<Void> task) {
        System.out.println(task);
    }

    public ResultLogger(MainActivity mainActivity) {
    }
}
