package app.home;

import com.example.util.AppHelper;

/**
 * Shows the videos of the category in AppHelper.selectedCategoryId, like AllVideoFragment.
 */
public class CategoryVideoFragment extends AllVideoFragment {
    @Override
    protected String listUrl() {
        return AppHelper.catVideosUrl + AppHelper.selectedCategoryId;
    }

    @Override
    protected String subtitle() {
        return AppHelper.selectedCategoryName;
    }
}
