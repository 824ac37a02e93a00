package com.prisanor.FeiNuoAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Area A: launch, login, session and push. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Test
    public void applicationFromTheManifestRunsItsOnCreate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertNotNull(app.finishManager);
        assertNotNull(app.loginManager);
        assertNotNull(app.firstCacheMapUtil);
    }
}
