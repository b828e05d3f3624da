// Stand-in for PullZoomView's PullToZoomBase (the project's fork, package pulltozoomview): only its listener, with the fork's refresh callbacks.
package pulltozoomview;

public class PullToZoomBase {

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();

        void onPullZoomCanRefresh();

        void onPullZoomDisRefresh();

        void onStartPullToRefresh();
    }
}
