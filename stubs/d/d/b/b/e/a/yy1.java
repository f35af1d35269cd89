// Stand-in for the Google Mobile Ads SDK, which is not served here.
package d.d.b.b.e.a;

public class yy1
{
	public static void a0()
	{
	}
}
