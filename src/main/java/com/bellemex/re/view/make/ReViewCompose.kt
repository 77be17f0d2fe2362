/*
 * Builds the main screen: ReViewCompose checks for a newer app version, shows the update and
 * WeChat dialogs, and stacks TopBar above Body. Body keeps all form input in remembered
 * MutableState values. Its generate button takes one of two paths. If any article-type flag is
 * set, it hands those states to InterstitialLoader. Otherwise it builds a prompt from the chip
 * flags, calls ArticleService on the IO dispatcher and switches to Main to write article and clear
 * loading. copyText backs the copy button, and main is a separate JVM entry point that turns
 * embedded sample text into a JSON file.
 */
package com.bellemex.re.view.make

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.fastjson.JSONArray
import com.bellemex.re.view.make.retrofit.RetrofitCreator
import com.bellemex.re.view.make.retrofit.UpdateService
import com.bellemex.re.view.make.ui.widgets.UpdateDialog
import com.bellemex.re.view.make.ui.widgets.WeiXinGongDialog
import com.google.accompanist.flowlayout.FlowRow
import com.zj.zjsdk.ad.ZjInterstitialAd
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Hosts the screen-level dialogs and the update check; the text-generation state lives in Body, so
 * it is not lost when either dialog opens or closes.
 */
@Composable
fun ReViewCompose(goAbout: () -> Unit) {
    val scopeUI = rememberCoroutineScope()
    val isUpdate = remember {
        mutableStateOf(false)
    }
    // Once "next" is tapped this stays true for as long as ReViewCompose remains in composition,
    // so the update dialog stays hidden even if a later check raises isUpdate again.
    val nextState = remember {
        mutableStateOf(false)
    }
    // ReViewObj holds this flag outside the composable, so code elsewhere can open or close the
    // WeChat dialog by writing it.
    if (ReViewObj.weiXinGongDialogState.value) {
        WeiXinGongDialog(onDismissRequest = CloseWeiXinDialog)
    }
    // Both flags gate the dialog: isUpdate=true with nextState=false shows it; dismissing clears
    // isUpdate, while "next" hides it through nextState and leaves isUpdate set.
    if (isUpdate.value && !nextState.value) {
        UpdateDialog(onDismissRequest = {
            isUpdate.value = false
        }, nextClick = {
            nextState.value = true
        })
    }
    val ctx = LocalContext.current
    // The request uses the blocking execute(), so it runs on the IO dispatcher. Any exception,
    // including a network failure or a missing package, is swallowed and simply leaves the update
    // dialog hidden. It starts once the composition is applied: an answer written before that
    // was lost, and the dialog never showed.
    SideEffect { scopeUI.launch(Dispatchers.IO) {
        try {
            val response = RetrofitCreator.create(service = UpdateService::class.java).updateApp().execute()
            // The installed version code is read from the package manager and compared against the
            // server's integer field.
            val versionCode = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
            val versionCodeRemote = response.body()?.getIntValue("version_code")
            val content = response.body()?.getString("content")
            val link = response.body()?.getString("link")
            // Link and content go into the shared ReViewObj state before isUpdate is raised, so
            // they are already set when the flag changes.
            link?.let {
                ReViewObj.link.value = it
            }
            content?.let {
                ReViewObj.content.value = it
            }
            versionCodeRemote?.let {
                // Example: installed 12 and remote 13 raises isUpdate; a remote 12 or lower, or a
                // body without the field, leaves it untouched.
                if (versionCode < it) {
                    isUpdate.value = true
                }
            }
        } catch (e: Exception) {

        }
    } }
    // Items are laid out top to bottom in call order: TopBar first, then Body below it.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        //标题
        TopBar(goAbout)
        //Body
        Body()
    }
}

/**
 * A single row: the title takes the free width, then the WeChat link and the about icon sit at the
 * end.
 */
@Composable
private fun TopBar(goAbout: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f the title absorbs all width the other two items leave, pushing them to
        // the row's end.
        TopTitle(buildAnnotatedString {
            append("检讨书生成")
        }, modifier = Modifier.weight(weight = 1f))
        Text(
            text = "微信公众号",
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(end = 16.dp)
                .clickable(onClick = OpenWeiXinDialog)
        )
        // The glyph is drawn from an icon font. Because clickable comes before padding, the 26dp
        // end padding is part of the touch area.
        FontIcon(
            text = "\ue7a2", color = MaterialTheme.colors.primary,
            modifier = Modifier
                .clickable { goAbout() }
                .padding(end = 26.dp), style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Draws one pill-shaped chip whose border and text use the primary color when selected and grey
 * otherwise. A tap reports the opposite of the current selection, and the caller decides what to
 * store.
 */
@Composable
fun ArticleMakeItem(articleName: String, selected: Boolean, onSelect: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp, horizontal = 8.dp)
            .border(
                border = BorderStroke(
                    1.dp, if (selected) {
                        MaterialTheme.colors.primary
                    } else {
                        Color(0xffcccccc)
                    }
                ),
                shape = RoundedCornerShape(100)
            )
            .clickable(onClick = remember(onSelect, selected) {
                {
                    onSelect(!selected)
                }
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
            text = articleName, color = if (selected) {
                MaterialTheme.colors.primary
            } else {
                Color(0xffcccccc)
            }, fontSize = 14.sp
        )
    }
}

/**
 * Holds the form state (title, size, chip flags, type flags), the generated article and the
 * loading flag. It issues the generate request and offers a copy button over the card.
 */
@Composable
private fun Body() {
    val ctx = LocalContext.current
    val title = remember {
        mutableStateOf("")
    }
    val article = remember {
        mutableStateOf("")
    }
    // Size is kept as text and inserted into some prompts exactly as typed; the default is "500".
    val size = remember {
        mutableStateOf("500")
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // As the Box's first child, Loading is drawn beneath the card and the copy button.
        val loading = rememberLoadingState()
        Loading(loading.value)
        val scopeUi = rememberCoroutineScope()
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    OutlinedTextField(
                        modifier = Modifier.weight(2f),
                        value = title.value,
                        onValueChange = TitleValueSetter(title),
                        label = { Text("标题") },
                        placeholder = ComposableSingletonsReViewComposeKt.titlePlaceholder
                    )
                    // The number keyboard is only a hint; whatever string SizeValueSetter stores
                    // goes into the prompt unchanged.
                    OutlinedTextField(
                        modifier = Modifier.weight(1f),
                        value = size.value,
                        onValueChange = SizeValueSetter(size),
                        label = { ComposableSingletonsReViewComposeKt.sizeLabel(currentComposer, 0) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
                // These flags feed the prompt choice. For the first three chips the stored flag is
                // the inverse of what is drawn: checkState1 starts true, so its chip is drawn
                // unselected; a tap calls onSelect(true), which stores false and draws it
                // selected.
                val checkState1 = remember {
                    mutableStateOf(true)
                }
                val checkState2 = remember {
                    mutableStateOf(false)
                }
                val checkState3 = remember {
                    mutableStateOf(false)
                }
                val checkState5 = remember {
                    mutableStateOf(false)
                }
                FlowRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Initially checkState2 and checkState5 are false, so "引发大共鸣" and "替你说出来"
                    // start drawn as selected, while "保证动人心" and "扎心实锤型" start unselected.
                    ArticleMakeItem("保证动人心", !checkState1.value) {
                        checkState1.value = !it
                    }
                    ArticleMakeItem("引发大共鸣", !checkState2.value) {
                        checkState2.value = !it
                    }
                    ArticleMakeItem("替你说出来", !checkState5.value) {
                        checkState5.value = !it
                    }
                    // Only this chip maps directly: selected on screen means checkState3 is true.
                    ArticleMakeItem("扎心实锤型", checkState3.value) {
                        checkState3.value = it
                    }
                }
                // If any of these four type flags is true, generation takes the InterstitialLoader
                // path instead of building a prompt here.
                val isQIng = remember { mutableStateOf(false) }
                val isStudent = remember { mutableStateOf(false) }
                val isRuTuan = remember { mutableStateOf(false) }
                val isYanjiang = remember { mutableStateOf(false) }
                // A plain mutable box kept across recompositions; assigning its element does not
                // trigger recomposition, and it is passed on to InterstitialLoader.
                val interAd = remember { Ref.ObjectRef<ZjInterstitialAd?>() }
                FlowRow(modifier = Modifier.fillMaxWidth()) {
                    ReViewToggleList(isQIng, isStudent, isRuTuan, isYanjiang)()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100))
                            .clickable generate@{
                                // Loading is raised first, and an empty title lowers it again and
                                // returns, with no request and no message.
                                loading.value = true
                                if (title.value.isEmpty()) {
                                    loading.value = false
                                    return@generate
                                }
                                // With an article type selected, the article is made from that
                                // type's template data instead of the prompt.
                                if (isQIng.value || isStudent.value || isRuTuan.value || isYanjiang.value) {
                                    // Nothing on this path in Body lowers loading; the state is
                                    // handed to InterstitialLoader with the title, size and
                                    // article states.
                                    InterstitialLoader(interAd, ctx, loading, scopeUi, isQIng, size, title, article, isStudent, isYanjiang, isRuTuan)()
                                    return@generate
                                }
                                scopeUi.launch(Dispatchers.IO) {

                                    // The first matching branch wins. With the initial flags
                                    // (c1=true, others false), the formal prompt using size is
                                    // chosen. Selecting "扎心实锤型" sets c3 and falls through to the
                                    // last prompt. Selecting only "保证动人心" sets c1 false, and no
                                    // branch matches, so "N/A" is sent.
                                    val promptStr = if (checkState2.value && checkState5.value) {
                                        "写一篇检讨书文章，需求：${title.value}，要排版"
                                    } else if (checkState1.value && !checkState3.value) {
                                        "帮我生成一篇正式的检讨文，${size.value}字左右，${title.value}"
                                    } else if (checkState2.value) {
                                        "模仿掘金的文风写一篇“${title.value}”的检讨书"
                                    } else if (checkState5.value) {
                                        "帮我代写一篇检讨文，500字左右，题目${title.value}"
                                    } else if (checkState3.value) {
                                        "帮我从自媒体曝光角度赤裸裸生成一篇剖析自己的检讨文，${size.value}字左右，${title.value}"
                                    } else {
                                        "N/A"
                                    }
                                    try {
                                        // An empty message history makes each request stand alone,
                                        // with no earlier exchange. The call blocks, which is why
                                        // it runs on the IO dispatcher.
                                        val response =
                                            RetrofitCreator.create(service = ArticleService::class.java).getArticle(
                                                ArticleRequest(
                                                    prompt = promptStr,
                                                    msgHistory = JSONArray(),
                                                    apiKey = "YOUR_API_KEY"
                                                )
                                            ).execute()
                                        // Retrofit returns a null body for unsuccessful HTTP
                                        // responses, so both that and a missing "response" field
                                        // end up in the failure toast.
                                        val artc = response.body()?.getString("response")
                                        // State writes and Toast happen on the main thread; on
                                        // both outcomes loading is cleared before anything else.
                                        withContext(Dispatchers.Main) {
                                            loading.value = false
                                            if (artc == null) {
                                                Toast.makeText(ctx, "请求失败...", Toast.LENGTH_SHORT).show()
                                            } else {
                                                article.value = artc
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Network and parsing exceptions take the same route as a
                                        // null result: loading off, failure toast.
                                        withContext(Dispatchers.Main) {
                                            loading.value = false
                                            Toast.makeText(ctx, "请求失败...", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                            .background(MaterialTheme.colors.primary)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text("生成", color = Color(0xffffffff))
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Length counts UTF-16 units, which for the Chinese text here equals
                    // characters: "检讨" gives 2.
                    Text("字数：${article.value.length}", color = Color(0xffcccccc))
                    // readOnly stops the user from typing here; within Body, article is only set
                    // from a successful response.
                    OutlinedTextField(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        value = article.value,
                        onValueChange = ArticleSetter(article),
                        readOnly = true,
                        label = { ComposableSingletonsReViewComposeKt.contentLabel(currentComposer, 0) }
                    )
                }
            }
        }
        // Aligned to the Box's bottom end with 44dp padding, it floats over the card. Because
        // clickable comes before size, the touch target is the 60dp square.
        Row(
            modifier = Modifier
                .padding(44.dp)
                .align(Alignment.BottomEnd)
                .clickable {
                    // Whatever article holds is copied, even when it is empty, and the toast shows
                    // either way.
                    copyText(ctx, article.value)
                    Toast.makeText(ctx, "已复制", Toast.LENGTH_LONG).show()
                }
                .clip(RoundedCornerShape(16.dp))
                .size(60.dp)
                .background(MaterialTheme.colors.primary),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "复制", color = Color.White)
        }
    }
}

/**
 * Replaces the primary clip with the given text, as a plain-text ClipData with no label.
 */
fun copyText(ctx: Context, text: String) {
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val data = ClipData.newPlainText(null, text)
    // If the clipboard service came back null, the !! throws a NullPointerException here.
    cm!!.setPrimaryClip(data)
}

/**
 * A standalone JVM entry point: it splits the embedded sample text into paragraphs and writes them
 * as a JSON string array to ss.json.
 */
fun main() {
    val strB = "        我第一次深刻的意识到：我错了。由于我的自律能力差，导致我如此放肆地在上课时候听歌，一方面浪费了老师的上课苦心，另一方面我也耽误了个人学习。上课听歌这类行为是严重地违反了学校纪律，违反了规定，而且也违背了教育管理体制，影响了教师的工作。这样一个行为是对教师工作缺乏尊重的表现。\n" +
            "\n" +
            "　　同时，我上课听歌也辜负了学校老师们、我的父母的殷切期望，我浪费了在学校学习的一个大好机会，是对父母的严重不孝顺。上课听歌被领导发现，给我的批评和教育，我感到自己是那么的无知，悔恨到了极点。\n" +
            "\n" +
            "　　此外，上课听歌还影响了其他同学的讲座和学习，是对其他同学不友好的表现。我当时真的罪大恶极，怎么可以把平常老师和领导的教导置之度外呢。我上课上课听歌不仅影响自己也影响到其他人的学习。另一方面使得学校领导还在百忙之中，抽出时间来批评教育我。还为我这样一些不争气的学生操劳。\n" +
            "\n" +
            "　　老师反复教导言犹在耳，严肃认真的表情犹在眼前，我深为震撼，也已经深刻认识到此事的重要性，于是我一再告诉自己要把此事当成头等大事来抓，不能辜负老师对我们的一片苦心，但是，在实际的生活中，由于个人的惰性，我还是把老师的谆谆教诲抛于脑后。今天写下这份检讨书，不仅是因为一个学校纪律处理的程序需要，更确切的来说，是想通过这份检讨，来让自己牢记老师们的教诲，更让自己时刻敲响警钟。\n" +
            "\n" +
            "　　而且今天还要交上这篇上课听歌的检讨书给老师们查阅，让老师们既劳神又费力地砍我的检讨书。首先，关于我的上课听歌。我不遵守纪律，不是一个可以忽略的小事情！只要我有了很好的自律能力和自我学习能力，在课堂上没有任何借口，没有任何理由来做小动作！我只有认真思考人生，认真做好每一件事情。这样才能够不辜负老师的关怀，这样就没有理由在上课听歌了。\n" +
            "\n" +
            "　　这一次，因为老师的教育，我真的深刻体会到了自己的错误！在怀着沉重的心情写这篇检讨书，虽然写得不好，但我是真诚的。只怪自己的才疏学浅。因此今后我要好好学习，刻苦学好各项科学文化知识，学好汉语。将来递给老师一封文字优美的感谢信，而不会是检讨书了。\n" +
            "\n" +
            "　　总之，我的行为给班级带来了不好的影响，做出这样的行为，我的心情非常沉重和羞愧。“人非圣贤，孰能无过”，我也会努力成长为一个理智的人，一个理得心安的人，从过去的错误中学到智慧，不再单纯地懊悔。“经师易得，人师难求”，我真心感谢老师们的教诲，希望在今后的成长过程中，能从你们身上学得到更多的“智慧”，能得到你们的教诲和帮助，我倍感幸运和不胜感激！\n" +
            "    \n" +
            "    今天我怀着愧疚和懊悔给您写下这份检讨书，以向您表示我对迟到这种不良行为的深刻认识以及再也不迟到的决心。早在我刚踏进集美大学航海学院的时候，您就已经三令五申，一再强调，全班同学，不得迟到，不得旷课。您的反复教导言犹在耳，严肃认真的表情犹在眼前。而今天早上因为警惕性不够，意志力不够，太晚起床造成迟到的不良后果，我犯的是一个严重的原则性的问题。我知道，老师对于我的迟到也非常的生气。我也知道，对于学生，保证每堂课按时上课，不早退，不旷课是一项最基本的责任，也是最基本的义务。但是我却连最基本的都没有做到。事后，我冷静的想了很久，也已经深刻的认识到迟到这件事的严重性。\n" +
            "\n" +
            "　　我十分深刻的检查自己检自身的问题，我对于我这次犯的错误感到很惭愧，我真的不应该因为贪睡而迟到，这么的没有组织纪律性，影响了老师的正常教学，破坏了班级良好的学习氛围，给班级和学院造成了不良的影响。对此，我感到很后悔很内疚，我希望老师可以原谅我的错误，我这次的悔过真的很深刻。虽然，人总是会犯错误的，但是我知道也不能以此作为借口，我们还是要尽量的避免这样的错误发生，希望老师可以相信我的悔过之心。相信老师看到我的这个态度也可以知道我对这次的事件有很深刻的悔过态度，对于这次迟到，对于自己这次这样没有组织纪律性而且影响了老师的正常教学，我真的很懊悔很内疚，希望老师可以原谅我的错误。“我错了”这句话对您来说显得太苍白无力了，“我下次不敢了”。似乎也不能打动您的心，但这真的是我内心的真实写照，我也许并不太会用语言表达我想要表达的意思，但我真心希望您能从我的文字中读出深深地悔意和我要表达的痛改前非的决心。\n" +
            "\n" +
            "　　为了更好的向老师检讨自己，我特提出以下几点改正意见，好让自己和老师同学督促自己改正我的错误：\n" +
            "\n" +
            "　　1.向老师认错。既然自己已经犯了错，我就应该去面对，要认识到自己的错误，避免以后犯同样的错误。所以，我写下这篇深刻的检讨，向老师表明我认错的决心。\n" +
            "\n" +
            "　　2.提高纪律性。我应该认真学习学校的校规校纪，并且做到自觉遵守。不迟到，不早退，不旷课。调整好作息时间，早睡早起，保证不再出现因为贪睡导致迟到。\n" +
            "\n" +
            "　　3.提高自己的思想觉悟。对各门课程都应该引起重视，并且要养成良好的学习习惯。努力改正自己的错误，弥补自己的缺陷，不再让老师操心，更不让老师失望。\n" +
            "\n" +
            "　　4.学会正确处理问题。以后遇到事情需要冷静的处理，凡事需要三思而后行，多角度的权衡利弊，不能再像以前一样冲动行事，这一点对于自己无论是做人，还是做事都是很重要的。对于自己这次所犯的错误，我已经深刻的认识到了它的严重性，特写下这篇检讨，让老师提出批评，并希望得到老师的原谅。并且向老师保证我以后将不会再犯以上的错误，特别是不会再无故旷课了。希望老师能够给我一次改正的机会，并且真心的接受老师的批评和教诲。同时希望老师在往后的时光里能够监督我，提醒我。我一定不会再让老师失望了。\n" +
            "    \n" +
            "    您在每个星期五到星期天都会给我们布置一篇400到500字左右的周记，目的是让我们更好的运用自己所学的知识，提升我们的综合能力，但是我却没有理解您的一片苦心，对此，我向老师表示深深的歉意。\n" +
            "\n" +
            "　　好好学习，遵守校规校纪，认真完成作业是我们每个学生应该做的，也是伟大的中华民族的优良传统美德。可是，我作为实验中学的一名初一生，却没有好好的把它延续下来，遗失了纪律，不明白自己的学习目的……\n" +
            "\n" +
            "　　因此，我写下这份检讨书，以向您表示我对没有完成作业这种恶劣行为的惭愧并改正。我已经深刻认识到此事的重要性，于是我一再告诉自己，不能辜负老师对我们的一片苦心。\n" +
            "\n" +
            "　　对于我没有完成作业的事情，严重后果如下：\n" +
            "\n" +
            "　　1、让老师为我们的学习更加操心。\n" +
            "\n" +
            "　　2、在同学们中间造成了不良的影响。\n" +
            "\n" +
            "　　3、由于我的错误，有可能造成别的同学的效仿，这是对别的同学的不负责。\n" +
            "\n" +
            "　　如今，经过检讨，认为致命错误有以下几点：\n" +
            "\n" +
            "　　1、思想觉悟不高，对重要事项的重视严重不足。如果当时我就认识到此事的严重性，错误就不会发生。之所以会犯下如此严重的错误，都归咎于我还未能达到一个现代中学生应具有的认识问题的水平，未能对老师的辛勤劳作作出回报。\n" +
            "\n" +
            "　　2、对他人的尊重不足。试想，如果我对老师有更深的尊重，我就会按时完成老师交代的每项作业。中国是一个礼仪之邦，自古就讲究尊师重道，如（程门立雪百世之师寸草春晖恩同父母恩逾慈母经师人师敬老慈幼敬老尊贤门墙桃李良师益友师道尊严贪贤敬老万世师表严师益友一字之师尊师重道饮水思源洗耳恭听），这是一种传统的美德，而我却忽视了它。我这样做，直接造成了不尊重老师的恶劣影响。作为一名当代中学生，一名正在接受教育的人来说，这种表现显然不符合社会对我们的要求。\n" +
            "\n" +
            "　　据上，我决定有如下个人整改措施：\n" +
            "\n" +
            "　　1、按照老师的要求写一份800字的检讨书。对自己思想上的错误进行整改，并认清可能造成的后果。\n" +
            "\n" +
            "　　2、制定学习计划，认真完成老师交给的每项作业，严格要求自己。\n" +
            "\n" +
            "　　3、和同学们加强沟通，争取和全班同学共同进步！\n" +
            "\n" +
            "这次上课迟到真的很不应该，我已经深刻认识到自己的错误，自己想了很多东西，反省了很多的事情，自己也很懊悔，很气自己，做为一个学生连基本的时间概率都没有，也深刻认识到自己所犯错误的严重性，对自己所犯的错误感到了羞愧。\n" +
            "\n" +
            "　　一个学校，学生都应遵循上课时间是个不变的规定，而我一直没有引起重视，没有重视学校这么平常的规定，这些都是不应该的。上课迟到也是对老师的不尊重。事后，我冷静的想了很久，我这次犯的错误不仅给自己带来了麻烦，也给同学起了坏影响，如果每个人都像我这样上课迟到那上课的次序就会被扰乱，老师无法正常教学，其他同学也不能正常上课。而且我这种行为给学校也造成了及其坏的影响，破坏了学校的管理制度.在同学们中间也造成了不良的影响。由于我一个人的犯错误，有可能造成别的同学的效仿，影响班级纪律性，年级纪律性，对学校的纪律也是一种破坏，而且给对自己抱有很大期望的老师，家长也是一种伤害，也是对别的同学的父母的一种不负责任。\n" +
            "\n" +
            "　　每一个学校都希望自己的学生做到品学兼优，全面发展，树立良好形象，也使我们的学校有一个良好形象。每一个同学也都希望学校给自己一个良好的学习环境来学习，生活。包括我自己也希望可以有一个良好的学习环境，但是一个良好的学习环境靠的是大家来共同维护来建立起来的，我应该为自己的犯的错误付出代价，我真诚地接受批评，并愿意接受学校给予的处理。\n" +
            "\n" +
            "　　对不起，老师！我犯的是一个严重的时间观念的问题。我知道，老师对于我的犯校规也非常的生气。我也知道，对于学生，按时上课是一项最基本的责任，也是最基本的义务。但是我却连最基本的都没有做到。我会以这次违纪事件作为一面镜子时时检点自己，批评和教育自己，自觉接受监督。我要知耻而警醒，知耻而奋进，亡羊补牢、努力学习。我也要通过这次事件，提高我的时间观念认识，强化责任措施。\n" +
            "\n" +
            "　　相信老师看到我这个态度也可以知道我对这次事件有很深刻的悔过态度，相信我的悔过之心，我的行为不是向老师的纪律进行挑战，是自己的一时失足，希望老师可以原谅我的错误.对于这一切我还将进一步深入总结，深刻反省，恳请老师相信我能够记取教训、改正错误，把今后的事情加倍努力干好。同时也真诚地希望老师能继续关心和支持我，并对我的问题酌情处理。"
    val paragraphs = JSONArray()
    // Splitting happens only on blank lines, so paragraphs separated by a line of spaces stay in
    // one chunk. substring(2) drops the first two characters of each chunk, such as the two
    // ideographic spaces before "同时". replace removes ASCII periods but keeps "。", and trim then
    // strips any remaining edge whitespace.
    strB.split("\n\n").forEach { paragraphs.add(it.substring(2).replace(".", "").trim()) }
    // The relative path resolves against the working directory. toByteArray encodes in UTF-8 by
    // default, so the Chinese text is written as UTF-8.
    val stream = FileOutputStream(File("ss.json"))
    stream.write(paragraphs.toJSONString().toByteArray())
    stream.flush()
    stream.close()
}
