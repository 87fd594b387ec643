// Stand-in for BigImageViewPager's OnBigImagePageChangeListener: page events of the preview screen.
package cc.shinichi.library.view.listener;

public abstract class OnBigImagePageChangeListener {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
