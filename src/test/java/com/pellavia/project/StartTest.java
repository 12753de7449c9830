package com.pellavia.project;

import android.app.Application;


import com.pellavia.project.activity.TabRootActivity;
import com.pellavia.project.activity.base.AppApplication;
import com.pellavia.project.fragment.BookCaseFragment;
import com.pellavia.project.fragment.BookStoreFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void rootShowsStoreAndCaseAndOpensTheMembersDatabaseUntilDestroyed() {
        ActivityController<TabRootActivity> controller = rootController();
        TabRootActivity root = controller.get();
        assertTrue(root.getSupportFragmentManager().getFragments().get(0) instanceof BookStoreFragment);
        assertTrue(root.getSupportFragmentManager().getFragments().get(1) instanceof BookCaseFragment);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath("42.db").exists());
        assertNotNull(ReflectionHelpers.getStaticField(AppApplication.class, "helper"));
        controller.pause().stop().destroy();
        assertNull(ReflectionHelpers.getStaticField(AppApplication.class, "helper"));
    }
}
