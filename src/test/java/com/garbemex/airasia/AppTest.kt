package com.garbemex.airasia

import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.stub.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Runs the app (AAIApplication and its Koin module) under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val stub: StubServer by lazy { StubServer().start() }
    }

    @Before
    fun pointAppAtStub() {
        AAIAppHelper.serverUrl = stub.url
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
