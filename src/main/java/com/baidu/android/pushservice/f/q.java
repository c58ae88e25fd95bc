/*
 * Checks the network using the sender's a_4; if that fails it logs that the network is
 * unreachable, otherwise it calls p.access$2300 with the stored flag and clears c_3.
 */
package com.baidu.android.pushservice.f;

class q implements Runnable {

    final p b;
    final boolean a_4;

    q(p sender, boolean forceSend) {
        this.b = sender;
        this.a_4 = forceSend;
    }

    @Override
    public void run() {
        if (!com.baidu.frontia.base.b.a.b(b.a_4)) {
            com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
        } else {
            p.access$2300(b, a_4);
            b.c_3 = false;
        }
    }
}
