/*
 * Starts the console once with the built plug-in jar, then drives it through GroupChat.say, which
 * broadcasts one member's message to the group and returns the lines sent back. Every test shares
 * that single chat. The topics helper pulls the numbered entries out of the list reply so each can
 * be sent back as its own message.
 */
package com.example;

import com.example.stubs.GroupChat;
import net.mamoe.mirai.console.plugin.Plugin;
import net.mamoe.mirai.console.plugin.PluginManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs the packaged plug-in in the real mirai-console, reached through the stand-in group chat. */
class DemoIT {
    private static GroupChat chat;

    @BeforeAll
    static void startConsole() throws Exception {
        // The jar is taken from the build output folder, so the package step must run before this
        // test.
        chat = new GroupChat(Paths.get("target", "it-console"), Paths.get("target", "demo-0.1.0.jar"));
    }

    @Test
    void consoleLoadsAndEnablesThePluginFromItsJar() {
        Plugin demo = PluginManager.INSTANCE.getPlugins().stream()
                .filter(plugin -> PluginManager.INSTANCE.getPluginDescription(plugin).getName().equals("Demo"))
                .findFirst().orElseThrow();
        assertTrue(demo.isEnabled());
        // A class loader other than the system one shows the plug-in was loaded from its jar, not
        // from the test classpath.
        assertNotSame(ClassLoader.getSystemClassLoader(), demo.getClass().getClassLoader());
    }

    @Test
    void helpGetsTheHint() {
        assertEquals(List.of("可以输入 问题列表 来了解哦"), chat.say("#help"));
    }

    @Test
    void listNamesTenTopics() {
        List<String> replies = chat.say("问题列表");
        assertEquals(1, replies.size());
        assertEquals(10, topics(replies.get(0)).size());
    }

    @Test
    void eachTopicOfTheListGetsOneAnswer() {
        for (String topic : topics(chat.say("问题列表").get(0))) {
            assertEquals(1, chat.say(topic).size(), topic);
        }
    }

    @Test
    void anythingButAWholeKeywordGetsNoReply() {
        // Surrounding spaces, a prefix, part of a keyword and empty text must each get no reply,
        // so only the exact whole text counts.
        for (String text : List.of(" 往年分数", "往年分数 ", "#help 往年分数", "分数", "")) {
            assertEquals(List.of(), chat.say(text), "[" + text + "]");
        }
    }

    private static List<String> topics(String list) {
        // (?m) lets ^ and $ match at each line, so a line "3.往年分数" yields "往年分数".
        Matcher item = Pattern.compile("(?m)^\\d+\\.(.+)$").matcher(list);
        return item.results().map(match -> match.group(1)).collect(java.util.stream.Collectors.toList());
    }
}
