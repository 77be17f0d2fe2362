/*
 * Hosts the Compose UI in one activity whose content is themedApp. Greeting shows a hello message
 * for a name. DefaultPreview renders only an empty themed frame in the IDE preview.
 */
package com.bellemex.re.view.make

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.bellemex.re.view.make.ui.theme.Make_reviewTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // themedApp renders the whole navigation tree inside Make_reviewTheme.
        setContent(content = ComposableSingletonsMainActivityKt.themedApp)
    }
}

@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    Make_reviewTheme {
    }
}
