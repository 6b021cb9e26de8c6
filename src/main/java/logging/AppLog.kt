/*
 * Every call funnels into Sink.write, which hands the line to each added Tree in order. The
 * copy-on-write list lets trees be added while another thread logs. d and e are static shortcuts
 * for Java callers.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one logger. Lines go to every sink added with addSink; with none added nothing is
 * written.
 */
object AppLog {

    interface Tree {
        fun write(priority: Int, message: String, throwable: Throwable?)
    }

    class Sink {
        private val trees = CopyOnWriteArrayList<Tree>()

        fun addSink(tree: Tree) {
            trees.add(tree)
        }

        private fun write(priority: Int, message: String, throwable: Throwable? = null) {
            for (tree in trees) tree.write(priority, message, throwable)
        }

        fun log(message: String) = write(Log.DEBUG, message)

        fun info(message: String) = write(Log.INFO, message)

        fun warn(message: String) = write(Log.WARN, message)

        fun error(message: String) = write(Log.ERROR, message)

        /**
         * A null throwable gives the trees the message alone.
         */
        fun error(throwable: Throwable?, message: String) = write(Log.ERROR, message, throwable)
    }

    val sink = Sink()

    @JvmStatic
    fun d(message: String) = sink.log(message)

    @JvmStatic
    fun e(message: String) = sink.error(message)
}
