// Stand-in for the Google Mobile Ads SDK's ad listener, under the name the app calls: every
// event is empty until overridden. a(int) is the failed load.
package d.g.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void j() {
    }
}
