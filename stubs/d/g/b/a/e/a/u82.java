// Stand-in for the Google Mobile Ads SDK's client factory, under the name the app calls.
package d.g.b.a.e.a;

public class u82 {
}
