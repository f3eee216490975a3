/*
 * Injects JavaScript into the page shown by the owning client's processor, one pass per run, after
 * the client posts it on the WebView with a delay. The mode decides how much is sent. Mode 0 sends
 * three scripts in order: one that locks page scrolling and pull-to-refresh, one that prepares
 * video elements and suppresses long-press menus, and one that hides player menus. Every other
 * mode sends only the menu-hiding script. Each script is a self-invoking function wrapped in its
 * own try/catch, so a failure inside the page is only logged to the page console and never reaches
 * Java. Each script is sent with a null callback, so nothing waits for or reads its result.
 */
package app.video;

import com.cjsg.BaseLoadProcessor;

public final class InjectionRunnable implements Runnable {
    // 0: full set of page scripts; any other value: only the player menu hiding script
    public final int mode;
    /**
     * Client whose final processor field supplies the WebView; the runnable keeps no WebView
     * reference of its own and reaches it only through this owner.
     */
    public final PageLoadClient owner;

    /**
     * Only stores both values; no script is built or sent until run(), which the client schedules
     * with postDelayed.
     */
    public InjectionRunnable(PageLoadClient owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String script;
        switch (this.mode) {
            // The three scripts are queued on the same WebView in this order: scroll lock first,
            // then video setup, then the menu hider.
            case 0: {
                BaseLoadProcessor baseLoadProcessor = this.owner.processor;
                // Sets overscroll and touch-action on body and html, then adds non-passive
                // touchstart/touchmove listeners that cancel a touch when the page sits at scrollY
                // 0. The listeners must be non-passive or preventDefault would be ignored. Finally
                // it hides overflow so the page cannot scroll at all. Each mode-0 pass adds
                // another pair of listeners.
                baseLoadProcessor.webView.evaluateJavascript("javascript:(function() {    try {        console.log('禁用下拉刷新功能...');                /* 禁用触摸滚动和下拉刷新 */        document.body.style.overscrollBehavior = 'none';        document.body.style.touchAction = 'manipulation';        document.documentElement.style.overscrollBehavior = 'none';        document.documentElement.style.touchAction = 'manipulation';                /* 阻止默认的触摸事件 */        var preventPullToRefresh = function(e) {            try {                if (window.scrollY === 0 && e.touches && e.touches.length > 0) {                    e.preventDefault();                }            } catch(err) {                console.log('preventPullToRefresh error:', err);            }        };                try {            document.addEventListener('touchstart', preventPullToRefresh, { passive: false });            document.addEventListener('touchmove', preventPullToRefresh, { passive: false });        } catch(err) {            console.log('addEventListener error:', err);        }                /* 禁用页面滚动（全屏视频模式） */        document.body.style.overflow = 'hidden';        document.documentElement.style.overflow = 'hidden';                console.log('下拉刷新功能已禁用');    } catch(e) {        console.error('禁用下拉刷新失败: ', e);    }})()", null);
                // Clears playsinline on existing videos, turns on native controls, and blocks
                // their context, select and drag events. A capturing contextmenu listener cancels
                // every context menu on the page. For touches on video or player-like elements, a
                // one-time touchend listener cancels presses longer than 500 ms: a 700 ms press is
                // cancelled, while a 200 ms tap passes through. A MutationObserver on body gives
                // the same per-video blocking to videos added later, whether the video is added
                // directly or inside an added subtree.
                baseLoadProcessor.webView.evaluateJavascript("javascript:(function() {    try {        console.log('优化全屏体验...');                /* 确保视频可以进入全屏 */        var videos = document.querySelectorAll('video');        videos.forEach(function(video) {            video.setAttribute('webkit-playsinline', 'false');            video.setAttribute('playsinline', 'false');            video.controls = true;                        /* 禁用视频右键菜单和长按菜单 */            video.oncontextmenu = function(e) {                e.preventDefault();                return false;            };                        /* 禁用选择文本 */            video.onselectstart = function(e) {                e.preventDefault();                return false;            };                        /* 禁用拖拽 */            video.ondragstart = function(e) {                e.preventDefault();                return false;            };        });                /* 全局禁用上下文菜单（针对视频区域） */        document.addEventListener('contextmenu', function(e) {            /* 禁用所有上下文菜单 */            e.preventDefault();            e.stopPropagation();            return false;        }, true);                /* 禁用触摸事件（防止长按菜单） */        document.addEventListener('touchstart', function(e) {            if (e.target.tagName === 'VIDEO' || e.target.closest('video') ||                 e.target.closest('.dplayer') || e.target.closest('.video-js') ||                 e.target.closest('[class*=\"player\"]')) {                /* 允许单击，但阻止长按 */                var touchStartTime = Date.now();                var touchHandler = function(te) {                    var touchDuration = Date.now() - touchStartTime;                    if (touchDuration > 500) { /* 长按超过500ms */                        te.preventDefault();                        te.stopPropagation();                        return false;                    }                };                document.addEventListener('touchend', touchHandler, { once: true });            }        }, true);                /* 监听新添加的视频元素 */        var observer = new MutationObserver(function(mutations) {            mutations.forEach(function(mutation) {                if (mutation.type === 'childList') {                    mutation.addedNodes.forEach(function(node) {                        if (node.nodeType === 1) {                            if (node.tagName === 'VIDEO') {                                /* 为新视频元素禁用上下文菜单 */                                node.oncontextmenu = function(e) {                                    e.preventDefault();                                    return false;                                };                                node.onselectstart = function(e) {                                    e.preventDefault();                                    return false;                                };                                node.ondragstart = function(e) {                                    e.preventDefault();                                    return false;                                };                            } else if (node.querySelector && node.querySelector('video')) {                                /* 为包含视频的新元素处理 */                                var newVideos = node.querySelectorAll('video');                                newVideos.forEach(function(video) {                                    video.oncontextmenu = function(e) {                                        e.preventDefault();                                        return false;                                    };                                    video.onselectstart = function(e) {                                        e.preventDefault();                                        return false;                                    };                                    video.ondragstart = function(e) {                                        e.preventDefault();                                        return false;                                    };                                });                            }                        }                    });                }            });        });                observer.observe(document.body, {            childList: true,            subtree: true        });                console.log('全屏体验优化完成');    } catch(e) {        console.error('全屏体验优化失败: ', e);    }})()", null);
                // The menu hider adds a style element that hides common player, context and
                // settings menus and turns off selection and touch callouts on players. It then
                // starts a 100 ms interval that forces matching menus hidden again. Every run adds
                // another style element and another interval, and none is ever cleared. With the
                // copy sent in onPageFinished plus the three posted passes, one finished load
                // leaves four intervals running.
                script = "javascript:(function() {    try {        console.log('隐藏视频播放器菜单...');                /* 添加CSS样式隐藏各种播放器菜单 */        var style = document.createElement('style');        style.innerHTML = '            /* 隐藏DPlayer菜单 */            .dplayer-menu, .dplayer-contextmenu, .dplayer-setting-box { display: none !important; }            /* 隐藏Video.js菜单 */            .video-js .vjs-menu, .vjs-contextmenu-ui-menu { display: none !important; }            /* 隐藏Plyr菜单 */            .plyr__menu, .plyr__menu__container { display: none !important; }            /* 隐藏通用上下文菜单 */            .context-menu, .contextmenu, .right-click-menu { display: none !important; }            [class*=\"context\"][class*=\"menu\"] { display: none !important; }            [class*=\"right-click\"] { display: none !important; }            /* 隐藏播放器设置菜单 */            [class*=\"setting\"][class*=\"menu\"], [class*=\"option\"][class*=\"menu\"] { display: none !important; }            /* 禁用用户选择 */            video, .dplayer, .video-js, [class*=\"player\"] {                -webkit-user-select: none !important;                -moz-user-select: none !important;                -ms-user-select: none !important;                user-select: none !important;                -webkit-touch-callout: none !important;            }        ';        document.head.appendChild(style);                /* 定期检查并隐藏菜单 */        setInterval(function() {            var menus = document.querySelectorAll('.dplayer-menu, .dplayer-contextmenu, .context-menu, .contextmenu, [class*=\"menu\"][class*=\"video\"], [class*=\"menu\"][class*=\"player\"]');            menus.forEach(function(menu) {                menu.style.display = 'none';                menu.style.visibility = 'hidden';                menu.style.opacity = '0';                menu.style.pointerEvents = 'none';            });        }, 100);                console.log('视频播放器菜单隐藏完成');    } catch(e) {        console.error('隐藏视频播放器菜单失败: ', e);    }})()";
                baseLoadProcessor.webView.evaluateJavascript(script, null);
                return;
            }
            // Sends only the menu hider, the same text as case 0's last script, so one more style
            // element and one more interval are added.
            case 1: {
                BaseLoadProcessor baseLoadProcessor = this.owner.processor;
                script = "javascript:(function() {    try {        console.log('隐藏视频播放器菜单...');                /* 添加CSS样式隐藏各种播放器菜单 */        var style = document.createElement('style');        style.innerHTML = '            /* 隐藏DPlayer菜单 */            .dplayer-menu, .dplayer-contextmenu, .dplayer-setting-box { display: none !important; }            /* 隐藏Video.js菜单 */            .video-js .vjs-menu, .vjs-contextmenu-ui-menu { display: none !important; }            /* 隐藏Plyr菜单 */            .plyr__menu, .plyr__menu__container { display: none !important; }            /* 隐藏通用上下文菜单 */            .context-menu, .contextmenu, .right-click-menu { display: none !important; }            [class*=\"context\"][class*=\"menu\"] { display: none !important; }            [class*=\"right-click\"] { display: none !important; }            /* 隐藏播放器设置菜单 */            [class*=\"setting\"][class*=\"menu\"], [class*=\"option\"][class*=\"menu\"] { display: none !important; }            /* 禁用用户选择 */            video, .dplayer, .video-js, [class*=\"player\"] {                -webkit-user-select: none !important;                -moz-user-select: none !important;                -ms-user-select: none !important;                user-select: none !important;                -webkit-touch-callout: none !important;            }        ';        document.head.appendChild(style);                /* 定期检查并隐藏菜单 */        setInterval(function() {            var menus = document.querySelectorAll('.dplayer-menu, .dplayer-contextmenu, .context-menu, .contextmenu, [class*=\"menu\"][class*=\"video\"], [class*=\"menu\"][class*=\"player\"]');            menus.forEach(function(menu) {                menu.style.display = 'none';                menu.style.visibility = 'hidden';                menu.style.opacity = '0';                menu.style.pointerEvents = 'none';            });        }, 100);                console.log('视频播放器菜单隐藏完成');    } catch(e) {        console.error('隐藏视频播放器菜单失败: ', e);    }})()";
                baseLoadProcessor.webView.evaluateJavascript(script, null);
                return;
            }
            // Reached by mode 2 from PageLoadClient and by any other value except 0 and 1; it
            // behaves exactly as case 1.
            default: {
                BaseLoadProcessor baseLoadProcessor = this.owner.processor;
                script = "javascript:(function() {    try {        console.log('隐藏视频播放器菜单...');                /* 添加CSS样式隐藏各种播放器菜单 */        var style = document.createElement('style');        style.innerHTML = '            /* 隐藏DPlayer菜单 */            .dplayer-menu, .dplayer-contextmenu, .dplayer-setting-box { display: none !important; }            /* 隐藏Video.js菜单 */            .video-js .vjs-menu, .vjs-contextmenu-ui-menu { display: none !important; }            /* 隐藏Plyr菜单 */            .plyr__menu, .plyr__menu__container { display: none !important; }            /* 隐藏通用上下文菜单 */            .context-menu, .contextmenu, .right-click-menu { display: none !important; }            [class*=\"context\"][class*=\"menu\"] { display: none !important; }            [class*=\"right-click\"] { display: none !important; }            /* 隐藏播放器设置菜单 */            [class*=\"setting\"][class*=\"menu\"], [class*=\"option\"][class*=\"menu\"] { display: none !important; }            /* 禁用用户选择 */            video, .dplayer, .video-js, [class*=\"player\"] {                -webkit-user-select: none !important;                -moz-user-select: none !important;                -ms-user-select: none !important;                user-select: none !important;                -webkit-touch-callout: none !important;            }        ';        document.head.appendChild(style);                /* 定期检查并隐藏菜单 */        setInterval(function() {            var menus = document.querySelectorAll('.dplayer-menu, .dplayer-contextmenu, .context-menu, .contextmenu, [class*=\"menu\"][class*=\"video\"], [class*=\"menu\"][class*=\"player\"]');            menus.forEach(function(menu) {                menu.style.display = 'none';                menu.style.visibility = 'hidden';                menu.style.opacity = '0';                menu.style.pointerEvents = 'none';            });        }, 100);                console.log('视频播放器菜单隐藏完成');    } catch(e) {        console.error('隐藏视频播放器菜单失败: ', e);    }})()";
                baseLoadProcessor.webView.evaluateJavascript(script, null);
                return;
            }
        }
    }
}
