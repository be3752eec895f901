/*
 * Robolectric tests of the dynamics area, each run against the seeded store of the test server.
 * They drive the dynamics tab of MainActivity, and the screens it starts, through taps, then check
 * both what the screen shows and the rows on the server. feed() starts the main screen and sets
 * the main field, which next(main, ...) and started(main) read, so it has to run before them.
 * Helpers write files for the media picker, grant permissions, install a share target and find
 * rows and texts by what they show. The tall screen qualifier gives the lists room to lay out
 * their rows, because row() searches only laid-out children.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chaychan.library.BottomBarLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.DynamicFragment;
import com.torvero.xueweile.ui.fragment.MineFragment;
import com.torvero.xueweile.ui.login.LoginActivity;
import com.torvero.xueweile.ui.mine.MineThemeActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.ReleaseDynamicActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.ThemeActivity;
import com.torvero.xueweile.ui.mine.z_theme.ThemeDetailsActivity;
import com.torvero.xueweile.ui.mine.z_theme.ThemeFragment;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7.1-7.10: the dynamics feed, likes, shares, follows, media, details, comments and
 * replies, deleting them, posting a dynamic and the theme lists.
 */
@Config(qualifiers = "h3000dp")
public class DynamicTest extends AppTestBase {

    /**
     * Set by feed(), or directly in one test. Tests pass it to next and started to follow the
     * screens it opens.
     */
    private MainActivity main;

    @Test
    public void feedListsDynamicsAndOpensOne() {
        // This test runs logged out and uses only the seeded dynamics.
        View feed = feed();
        String shown = texts(feed);
        assertTrue(shown, shown.contains("动态"));
        assertTrue(shown, shown.contains("今天写一个“永”字，八法俱全。"));
        assertTrue(shown, shown.contains("画友小林"));
        // Checks the order in which the feed lists these two dynamics.
        assertTrue(shown, shown.indexOf("新画的荷花") < shown.indexOf("学生的古筝汇报演出"));

        // A tap on the row body, not on one of its buttons, opens the details screen of that
        // dynamic.
        click(row(feed, "新画的荷花，请大家指点。"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        assertTrue(texts(details).contains("新画的荷花，请大家指点。"));
    }

    @Test
    public void likeCountsOnTheServerAndShowsOnTheRow() {
        // Liking needs a session. login() stores it through the app's own presenter.
        login();
        View feed = feed();
        click(row(feed, "新画的荷花").findViewById(R.id.tv_praise));

        // The server's count for dynamic 2 must now read 9, and a like4 mark must exist for 1 and
        // 2.
        assertEquals(9, dynamic(2).getIntValue("like_count"));
        assertTrue(server.store().marked("like4", 1, 2));
        assertEquals("9", text(row(feed, "新画的荷花"), R.id.tv_praise));
        // The pressed icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_zan_pressed, shadowOf(((TextView) row(feed, "新画的荷花")
                .findViewById(R.id.tv_praise)).getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheLinkToTheAppAndCountsIt() {
        // Registers the share target's package with the package manager, so the app finds it
        // installed.
        install("com.tencent.mm");
        View feed = feed();
        // Read before the tap, so the check holds whatever count the store was seeded with.
        int before = dynamic(1).getIntValue("share_count");
        click(row(feed, "八法俱全").findViewById(R.id.tv_share));
        // The share sheet is the latest dialog. Its tv_wx choice both counts the share on the
        // server and sends the intent.
        click(dialog().findViewById(R.id.tv_wx));

        assertEquals(before + 1, dynamic(1).getIntValue("share_count"));
        assertEquals("" + (before + 1), text(row(feed, "八法俱全"), R.id.tv_share));
        // started() returns the send intent that the main screen fired and passes over any
        // permission prompts.
        Intent sent = started(main);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text carries a link with the dynamic's id, here 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("dynamicShare?id=1"));
    }

    @Test
    public void followingAnAuthorOrATheme() {
        login();
        View feed = feed();
        // Follows the author of that row. The server must then hold a follow mark for 1 and 3.
        click(row(feed, "新画的荷花").findViewById(R.id.iv_add));
        assertTrue(server.store().marked("follow", 1, 3));
        // every dynamic of that author shows the follow
        assertEquals(R.mipmap.ic_person_pressed, icon(row(feed, "渔舟唱晚"), R.id.iv_add));

        click(row(feed, "学生的古筝汇报演出。"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        // Follows the dynamic's theme from the details screen. The server must then hold a focus
        // mark for 1 and 3.
        click(details, R.id.iv_theme);
        assertTrue(server.store().marked("focus", 1, 3));
        assertEquals(R.mipmap.ic_zhuti_pressed, icon(details.getWindow().getDecorView(), R.id.iv_theme));
        // the feed behind hears of it over the bus: the other dynamic of theme 3 too
        assertEquals(R.mipmap.ic_zhuti_pressed, icon(row(feed, "渔舟唱晚"), R.id.iv_theme));
        // A dynamic of another theme keeps the normal icon, so only the rows of that theme change.
        assertEquals(R.mipmap.ic_zhuti_normal, icon(row(feed, "新画的荷花"), R.id.iv_theme));
    }

    @Test
    public void videoAudioAndPicturesPlay() {
        // the row reads the clip's length on one host, the player plays it on another
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/media/yuzhou.mp3"), new ShadowMediaPlayer.MediaInfo(90000, 0));
        // The same clip path gets a different length on each host: 90 s where the row reads it and
        // 80 s where the player plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://xueweile.example/media/yuzhou.mp3"), new ShadowMediaPlayer.MediaInfo(80000, 0));
        View feed = feed();
        // The video row's player. Its URL is built on the media base URL.
        MyJzvdStd video = row(feed, "学生的古筝汇报演出").findViewById(R.id.jz_video);
        assertEquals("http://media.example/media/huibao.mp4", video.jzDataSource.getCurrentUrl().toString());
        click(video.startButton);
        // past the player's mobile-network warning
        click(dialog().findViewById(android.R.id.button1));
        // The preparing state shows that the start tap got past the warning dialog to the player.
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, video.currentState);
        // back leaves full screen first; only the next back asks to confirm leaving the app
        video.startWindowFullscreen();
        // The second floor holds the full-screen player while it is shown.
        assertNotNull(JzvdMgr.getSecondFloor());
        sleep(350); // the player ignores a back within 300 ms of going full screen
        // The first back only closes full screen: the second floor is cleared and no toast
        // appears.
        main.onBackPressed();
        assertNull(JzvdMgr.getSecondFloor());
        assertNull(toast());
        main.onBackPressed();
        // Only the second back shows the exit-confirm toast.
        assertEquals("再按一次退出程序", toast());

        // the audio row shows its clip's length, and counts down while it plays
        View audio = row(feed, "渔舟唱晚");
        // 90000 ms is 1 minute 30 seconds, shown as 01:30.
        assertEquals("01:30", text(audio, R.id.tv_date));
        click(audio.findViewById(R.id.ll_audio));
        // Runs the looper and the real clock for 2.1 s so the countdown ticks.
        pass(2100);
        String left = text(audio, R.id.tv_date);
        // Playback uses the 80 s length, so after about 2 s the display reads about 01:18. The
        // pattern allows 01:15 to 01:19.
        assertTrue(left, left.matches("01:1[5-9]"));

        ViewGroup grid = row(feed, "八法俱全").findViewById(R.id.gridview);
        // Taps the second of the two pictures, so the preview opens at index 1.
        click(grid.getChildAt(1));
        Dialog preview = dialog();
        assertTrue(preview.isShowing());
        // The indicator shows position + 1 over the count, here 2/2. texts() skips hidden views,
        // so this also shows that the number indicator style was chosen.
        assertTrue(texts(preview.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void detailsShowTheDynamicWithItsCommentsAndReplies() {
        // Logged in, so the details screen loads with a session.
        login();
        View feed = feed();
        click(row(feed, "八法俱全"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);

        String shown = texts(details);
        assertTrue(shown, shown.contains("王老师\n"));
        // The content line must be followed directly by a line that reads 2.
        assertTrue(shown, shown.contains("今天写一个“永”字，八法俱全。\n2\n"));
        assertTrue(shown, shown.contains("小乐\n"));
        assertTrue(shown, shown.contains("写得真好！"));
        // A reply is shown as the replier's name, a full-width colon, then the reply text.
        assertTrue(shown, shown.contains("王老师：谢谢，多练就好。"));
        assertTrue(shown, shown.contains("笔力遒劲。"));
        // Both pictures of dynamic 1 are laid out in the details grid.
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.gridview)).getChildCount());
    }

    @Test
    public void commentAndReply() {
        login();
        View feed = feed();
        click(row(feed, "新画的荷花").findViewById(R.id.tv_chat));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        // Opening the screen from the comment button raises the soft keyboard.
        assertTrue(shadowOf((InputMethodManager) details.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        type(details, R.id.et_content, "颜色很雅致");
        click(details, R.id.tv_send);
        // Exactly one comment is expected on dynamic 2, and its comment_count must read 1.
        List<JSONObject> comments = server.store().where("comments", "dynamic_id", 2);
        assertEquals(1, comments.size());
        assertEquals("颜色很雅致", comments.get(0).getString("content"));
        assertEquals(1, dynamic(2).getIntValue("comment_count"));
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.tv_comment));

        // The reply button on the new comment's row turns the next send into a reply to that
        // comment.
        click(row(details.getWindow().getDecorView(), "颜色很雅致").findViewById(R.id.iv_msg));
        type(details, R.id.et_content, "荷叶再淡一些");
        click(details, R.id.tv_send);
        // The reply is looked up by the id of the comment it answers.
        List<JSONObject> replies = server.store().where("replies", "comment_id", comments.get(0).getIntValue("id"));
        assertEquals(1, replies.size());
        assertEquals("荷叶再淡一些", replies.get(0).getString("content"));
        // The reply shows under the logged-in user's name.
        assertTrue(texts(details).contains("小乐：荷叶再淡一些"));
    }

    @Test
    public void aReplyAfterADeletedOneAnswersItsOwnComment() {
        // Two replies by user 1 on comment 2 are added straight to the store before the screen
        // loads them.
        for (String content : new String[]{"第一条", "第二条"}) {
            JSONObject reply = new JSONObject();
            reply.put("comment_id", 2);
            reply.put("uid", 1);
            reply.put("content", content);
            server.store().add("replies", reply);
        }
        login();
        click(row(feed(), "八法俱全"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        // A long press on the first seeded reply asks to delete it, and the confirm button deletes
        // it.
        longClick(byText(page, "小乐：第一条"));
        click(byText(dialog().getWindow().getDecorView(), "确认"));
        // Lets the delete reply arrive and the list redraw.
        pass(500);

        // the second comment's row was redrawn in another view: the reply still goes to it
        click(byText(page, "小乐：第二条"));
        type(details, R.id.et_content, "同意");
        click(details, R.id.tv_send);
        // The new reply must carry comment 2, the comment that the tapped reply belongs to.
        assertEquals(2, server.store().find("replies", "content", "同意").getIntValue("comment_id"));
    }

    @Test
    public void deleteMyReplyAndMyComment() {
        login();
        View feed = feed();
        click(row(feed, "学生的古筝汇报演出"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        type(details, R.id.et_content, "弹得真好");
        click(details, R.id.tv_send);
        click(row(page, "弹得真好").findViewById(R.id.iv_msg));
        type(details, R.id.et_content, "再听一遍");
        click(details, R.id.tv_send);
        // The comment's id is read now so the byId check after deletion can look for it.
        int commentId = server.store().find("comments", "content", "弹得真好").getIntValue("id");

        longClick(byText(page, "小乐：再听一遍"));
        click(byText(dialog().getWindow().getDecorView(), "确认"));
        // Deleting the reply removes it from the store and its line from the screen.
        assertNull(server.store().find("replies", "content", "再听一遍"));
        assertFalse(texts(details).contains("小乐：再听一遍"));

        // A long press on the comment row itself, not on a reply, deletes the comment.
        longClick(row(page, "弹得真好"));
        click(byText(dialog().getWindow().getDecorView(), "确认"));
        assertNull(server.store().byId("comments", commentId));
        // The trailing newline matches the comment's own line only.
        assertFalse(texts(details).contains("弹得真好\n"));
    }

    @Test
    public void postPicturesUnderANewTheme() throws IOException {
        // Permissions are granted up front so the picker opens without system prompts.
        grant();
        // Files for the picker to list. Each holds its own name's bytes.
        media(Environment.DIRECTORY_PICTURES, "a.png");
        media(Environment.DIRECTORY_PICTURES, "b.png");
        login();
        View feed = feed();
        ReleaseDynamicActivity release = openRelease(feed);

        click(release, R.id.ll_theme);
        ThemeActivity themes = next(release, ThemeActivity.class);
        // The seeded themes are listed in this order.
        assertTrue(texts(themes).contains("每日一字\n我的画作\n琴声悠扬"));
        type(themes, R.id.et_theme, "书法练习");
        // Creates the typed theme on the server. Its stored row gives the id checked after
        // posting.
        click(themes, R.id.fl_found);
        JSONObject theme = server.store().find("themes", "name", "书法练习");
        // Tapping the new theme's tag closes ThemeActivity and hands the name back to the release
        // screen.
        click(byText(themes.findViewById(R.id.tfl_content), "书法练习"));
        assertTrue(themes.isFinishing());
        assertEquals("书法练习", text(release.getWindow().getDecorView(), R.id.tv_theme));

        type(release, R.id.et_content, "今天的练习作品");
        // Picture control, album choice, then rows 0 and 1: two pictures in the list.
        pick(release, R.id.tv_picture, R.id.tv_album, 0, 1);
        assertEquals(2, ((RecyclerView) release.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // head_vRight is the post button of the release screen.
        click(release, R.id.head_vRight);

        assertEquals("发布成功", toast());
        assertTrue(release.isFinishing());
        JSONObject posted = server.store().find("dynamics", "content", "今天的练习作品");
        assertEquals(theme.getIntValue("id"), posted.getIntValue("theme_id"));
        assertEquals(2, posted.getJSONArray("photos").size());
        for (Object url : posted.getJSONArray("photos")) {
            // baseUrl ends with api/, which is 4 characters, so cutting length minus 4 characters
            // drops the media base and leaves the upload key.
            assertTrue(server.store().uploads.containsKey(url.toString().substring(server.baseUrl().length() - 4)));
        }
        RecyclerView list = feed.findViewById(R.id.rv_list);
        // The feed behind has refreshed, and the new post is its first row.
        assertTrue(texts(list.getChildAt(0)).contains("今天的练习作品"));
    }

    @Test
    public void postAVideoAndAnAudio() throws IOException {
        grant();
        media(Environment.DIRECTORY_MOVIES, "clip.mp4");
        media(Environment.DIRECTORY_MUSIC, "song.mp3");
        login();
        View feed = feed();

        ReleaseDynamicActivity release = openRelease(feed);
        chooseTheme(release, "琴声悠扬");
        type(release, R.id.et_content, "新录的视频");
        // Video control, album choice, row 0: the clip.
        pick(release, R.id.tv_video, R.id.tv_album, 0);
        assertEquals(View.VISIBLE, release.findViewById(R.id.flayout_video).getVisibility());
        click(release, R.id.head_vRight);
        assertTrue(release.isFinishing());
        String video = server.store().find("dynamics", "content", "新录的视频").getString("video");
        // The stored path ends with an underscore and the picked file's name, and the server holds
        // an upload under that path.
        assertTrue(video, video.endsWith("_clip.mp4") && server.store().uploads.containsKey(video));
        MyJzvdStd player = row(feed, "新录的视频").findViewById(R.id.jz_video);
        // The player's URL is the media host followed by the stored path.
        assertEquals("http://media.example/" + video, player.jzDataSource.getCurrentUrl().toString());

        release = openRelease(feed);
        chooseTheme(release, "琴声悠扬");
        type(release, R.id.et_content, "新录的曲子");
        // The audio control opens the picker directly, so choice 0 skips the dialog step.
        pick(release, R.id.tv_audio, 0, 0);
        // No length is registered for this file, so the host player reports 65 s, shown as 01:05.
        assertEquals("01:05", text(release.getWindow().getDecorView(), R.id.tv_date));
        click(release, R.id.head_vRight);
        assertTrue(release.isFinishing());
        String audio = server.store().find("dynamics", "content", "新录的曲子").getString("audio");
        assertTrue(audio, audio.endsWith("_song.mp3") && server.store().uploads.containsKey(audio));
        // The new audio post heads the refreshed feed.
        assertTrue(texts(((RecyclerView) feed.findViewById(R.id.rv_list)).getChildAt(0)).contains("新录的曲子"));
    }

    @Test
    public void myThemesListPublishedAndFollowedAndOpenTheirDynamics() {
        login();
        main = start(MainActivity.class);
        // Tab 4 is the mine tab.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(4));
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.fl_theme));
        MineThemeActivity mine = next(main, MineThemeActivity.class);
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        // The first tab lists the themes the user published.
        assertTrue(tabs.get(0) instanceof ThemeFragment);
        assertTrue(texts(tabs.get(0).getView()).contains("每日一字"));

        // Switches to the followed-themes tab.
        click(byText(mine.getWindow().getDecorView(), "已关注主题"));
        View followed = tabs.get(1).getView();
        assertTrue(texts(followed).contains("每日一字"));
        click(row(followed, "每日一字"));
        ThemeDetailsActivity theme = next(mine, ThemeDetailsActivity.class);
        View page = theme.getWindow().getDecorView();
        assertTrue(texts(page).contains("每日一字主题"));
        assertTrue(texts(page).contains("八法俱全"));
        assertTrue(texts(page).contains("跟着王老师练了一周楷书。"));
        // The theme page lists only this theme's dynamics, so a dynamic of another theme must be
        // absent.
        assertFalse(texts(page).contains("新画的荷花"));

        int likes = dynamic(1).getIntValue("like_count");
        click(row(page, "八法俱全").findViewById(R.id.tv_praise));
        // A like from the theme page also counts on the server and on the row.
        assertEquals(likes + 1, dynamic(1).getIntValue("like_count"));
        assertEquals("" + (likes + 1), text(row(page, "八法俱全"), R.id.tv_praise));
    }

    @Test
    public void audioOfAThemesDynamicPlays() {
        // Opens the theme screen directly with the extras it reads: a title and themeId as a
        // string.
        Intent intent = new Intent(MyApp.getApp(), ThemeDetailsActivity.class);
        intent.putExtra("title", "琴声悠扬");
        intent.putExtra("themeId", "3");
        View audio = row(start(ThemeDetailsActivity.class, intent).getWindow().getDecorView(), "渔舟唱晚");
        click(audio.findViewById(R.id.ll_audio));
        pass(2100);
        String left = text(audio, R.id.tv_date);
        // No length is registered for this URL, so it is 65 s. After about 2 s the display reads
        // 01:03, and the pattern allows 01:00 to 01:04.
        assertTrue(left, left.matches("01:0[0-4]"));
    }

    @Test
    public void detailsPlayTheDynamicsAudio() {
        // EMULATE makes the host player react to calls made in the wrong state as a device would,
        // instead of ignoring them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        View feed = feed();
        click(row(feed, "渔舟唱晚"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        click(details, R.id.ll_audio);
        pass(2100);
        String left = text(details.getWindow().getDecorView(), R.id.tv_date);
        assertTrue(left, left.matches("01:0[0-4]"));
    }

    @Test
    public void aDeletedAudioIsPickedAgainAndPlays() throws IOException {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        grant();
        media(Environment.DIRECTORY_MUSIC, "song.mp3");
        login();
        ReleaseDynamicActivity release = openRelease(feed());
        pick(release, R.id.tv_audio, 0, 0);
        // Picking the audio starts no further screen.
        assertNull(started(release));
        click(release, R.id.ll_audio);
        // Plays for 1.1 s, then deletes the audio while it is playing.
        pass(1100);
        click(release, R.id.del_audio);

        pick(release, R.id.tv_audio, 0, 0);
        click(release, R.id.ll_audio);
        pass(2100);
        String left = text(release.getWindow().getDecorView(), R.id.tv_date);
        // The audio picked again plays from its full 65 s, so the display reads 01:00 to 01:04
        // after about 2 s.
        assertTrue(left, left.matches("01:0[0-4]"));
    }

    @Test
    public void postingNeedsAThemeTextAndMedia() {
        login();
        View feed = feed();
        // The number of dynamics before the attempts, compared at the end.
        int count = server.store().table("dynamics").size();
        ReleaseDynamicActivity release = openRelease(feed);
        click(release, R.id.head_vRight);
        // Checks run in order: theme, then text, then media. Each toast names the first thing
        // missing.
        assertEquals("请选择主题", toast());

        chooseTheme(release, "我的画作");
        click(release, R.id.head_vRight);
        assertEquals("请填写您要发布的详细内容", toast());

        type(release, R.id.et_content, "只有文字");
        click(release, R.id.head_vRight);
        assertEquals("请选择要发布的图片、视频或者音频", toast());
        assertFalse(release.isFinishing());
        // No dynamic was added on the server.
        assertEquals(count, server.store().table("dynamics").size());
    }

    @Test
    public void commentingLoggedOutAsksToLogIn() {
        View feed = feed();
        click(row(feed, "新画的荷花").findViewById(R.id.tv_chat));
        // Logged out, the comment button starts no screen and shows a login prompt dialog instead.
        assertNull(started(main));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("欢迎来到学为乐"));

        click(row(feed, "新画的荷花"));
        DynamicDetailsActivity details = next(main, DynamicDetailsActivity.class);
        type(details, R.id.et_content, "没登录也想说");
        click(details, R.id.tv_send);
        // Nothing is stored for a logged-out send.
        assertNull(server.store().find("comments", "content", "没登录也想说"));
        // Confirming the prompt starts LoginActivity.
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), started(details).getComponent().getClassName());
    }

    @Test
    public void failedUploadPostsNothing() throws IOException {
        grant();
        // An empty picture file, so the upload fails before anything is posted.
        media(Environment.DIRECTORY_PICTURES, "empty.png", new byte[0]);
        login();
        View feed = feed();
        int count = server.store().table("dynamics").size();
        ReleaseDynamicActivity release = openRelease(feed);
        chooseTheme(release, "每日一字");
        type(release, R.id.et_content, "图片是空的");
        pick(release, R.id.tv_picture, R.id.tv_album, 0);
        click(release, R.id.head_vRight);

        assertEquals("上传文件不能为空", toast());
        assertFalse(release.isFinishing());
        // The post was not created and the release screen stays open.
        assertEquals(count, server.store().table("dynamics").size());
    }

    /** The dynamics tab of the main screen, as tab 3 shows it. */
    private View feed() {
        // Each call starts a new main screen and stores it in main.
        main = start(MainActivity.class);
        // Tab index 3 is the dynamics tab.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(3));
        return fragment(main, DynamicFragment.class).getView();
    }

    private ReleaseDynamicActivity openRelease(View feed) {
        // head_vRight on the feed opens the release screen.
        click(feed.findViewById(R.id.head_vRight));
        return next(main, ReleaseDynamicActivity.class);
    }

    private void chooseTheme(ReleaseDynamicActivity release, String name) {
        click(release, R.id.ll_theme);
        ThemeActivity themes = next(release, ThemeActivity.class);
        // Tapping the theme's tag picks it and returns to the release screen.
        click(byText(themes.findViewById(R.id.tfl_content), name));
    }

    /**
     * Taps the media control (and the dialog's choice, if any), then picks the given rows in the
     * picker that this starts and hands its result back.
     */
    private void pick(ReleaseDynamicActivity release, int control, int choice, int... rows) {
        click(release, control);
        // A choice of 0 means the control opens the picker itself.
        if (choice != 0) {
            click(dialog().findViewById(choice));
        }
        // The picker intent fired by the release screen is started as its own screen, and its
        // result is handed back below with receiveResult.
        Intent request = started(release);
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, request);
        ListView list = picker.findViewById(android.R.id.list);
        for (int row : rows) {
            // Each row index is passed as both the position and the id.
            list.performItemClick(list.getChildAt(row), row, row);
        }
        // If picking the rows did not already close the picker, button1 confirms the selection.
        if (!picker.isFinishing()) {
            click(picker, android.R.id.button1);
        }
        // Delivers the picker's result code and data to the release screen as the answer to its
        // request.
        shadowOf(release).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static void grant() {
        // The camera, storage and microphone permissions that the picker and the recorder check.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** A small file in the device's public storage folder, where the picker looks. */
    private static void media(String folder, String name) throws IOException {
        // The file holds the bytes of its own name, so it is never empty.
        media(folder, name, name.getBytes());
    }

    private static void media(String folder, String name, byte[] content) throws IOException {
        // Robolectric maps this public folder to a local directory, which mkdirs creates when
        // needed.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content);
        }
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Adds the package to the shadow package manager so the app sees it as installed.
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(info);
    }

    private static JSONObject dynamic(int id) {
        return server.store().byId("dynamics", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        // Identifies the icon by the resource id its drawable was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void longClick(View view) {
        assertTrue("not shown: " + view, view.isShown());
        // Unlike click, this waits out no fast-click window and runs the looper once.
        view.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list row under root that shows the text. */
    private static View row(View root, String text) {
        // The feed and details screens use rv_list, and the theme lists use rv.
        RecyclerView list = root.findViewById(R.id.rv_list);
        if (list == null) {
            list = root.findViewById(R.id.rv);
        }
        // Only the children the RecyclerView has laid out are searched, which is why this class
        // runs on a 3000 dp tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first row whose texts contain the given text wins, and a part of a line is
            // enough.
            if (texts(child).contains(text)) {
                return child;
            }
        }
        // The failure message lists every text of the list to help spot the row.
        throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
    }

    /** The shown text view under root whose whole text is the given one. */
    private static TextView byText(View root, String text) {
        // Needs the whole text to match, and the view has to be shown.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A subtree without the text throws, and the catch moves on to the next child, so
                // the first match in depth-first order is returned.
                try {
                    return byText(((ViewGroup) root).getChildAt(i), text);
                } catch (AssertionError ignored) {
                    // look further
                }
            }
        }
        // Thrown also when nothing under root matches, which lets the caller's loop go on.
        throw new AssertionError("no view shows " + text);
    }
}
