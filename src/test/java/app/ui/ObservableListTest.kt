package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableListTest {
    @Test
    fun eachRemovalIsReportedOnce() {
        val events = mutableListOf<String>()
        val list = ObservableList(mutableListOf("a", "b", "c"), object : ItemListener<String> {
            override fun onAdded(item: String) { events += "+$item" }
            override fun onRemoved(item: String) { events += "-$item" }
        })
        assertEquals(true, list.removeAll(listOf("a", "c", "x")))
        list[0] = "d"
        list.clear()
        assertEquals(listOf("-a", "-c", "-b", "+d", "-d"), events)
    }
}
