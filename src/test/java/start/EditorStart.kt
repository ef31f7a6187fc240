package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.EditorTestSupport
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): opens the editor with a template built from the command line, as the
 * template screen would hand it over, and writes a picture of the screen. Properties: ratio
 * (WIDTHxHEIGHT), background ("#RRGGBB" or a picture file), concepts (picture files, comma
 * separated), out (the PNG to write).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorStart {

    @Test
    fun start() {
        val (width, height) = System.getProperty("ratio", "1080x1080").split("x").map { it.trim().toInt() }
        val background = System.getProperty("background", "#FFFFFF")
        val files = System.getProperty("concepts", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val out = File(System.getProperty("out", "target/editor.png"))
        val concepts = files.mapIndexed { index, path ->
            val center = PointF((index + 1f) / (files.size + 1), 0.5f)
            Concept(Concept.Image(File(path).absolutePath, width * 2 / 5), File(path).name, Concept.Position(0f, 1f, 1f, center))
        }
        val template = Template(
            AspectRatio(width, height),
            if (background.startsWith("#")) Template.Background(background, null) else Template.Background(null, File(background).absolutePath),
            concepts
        )
        val activity = EditorTestSupport.start(template).get()
        EditorTestSupport.waitUntil { activity.menuController.items.size == concepts.size }
        Thread.sleep(500)
        EditorTestSupport.idle()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        out.absoluteFile.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote the editor's screen to ${out.absolutePath}")
    }
}
